/*
 * Protocol-buffer nano message with two range-checked int32 fields and a bool field 3. mergeFrom
 * stores kind only for 0 to 4 and alignment only for 0 to 3, leaving the prior value when one is
 * out of range; computeSerializedSize and writeTo emit non-null fields 1 to 3 in order and then
 * unknown data from the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ViewSettings extends ExtendableMessageNano {

  private Integer kind;

  private Integer alignment;

  private Boolean enabled = null;

  public ViewSettings() {
    unknownFieldData = null;
    // cachedSize of -1 marks the serialized size as not yet computed.
    cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (kind != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
    }
    if (alignment != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, alignment);
    }
    if (enabled != null) {
      // A set bool always costs two bytes: a one-byte tag and a one-byte varint 0 or 1.
      size += CodedOutputByteBufferNano.computeBoolSize(3, enabled);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          int value = input.readInt32();
          // Values outside the known set are ignored.
          switch (value) {
            case 0: case 1: case 2: case 3: case 4:
              kind = value;
              break;
          }
          break;
        }
        case 16: {
          int value = input.readInt32();
          // A value such as 4 is read off the wire and then discarded.
          switch (value) {
            case 0: case 1: case 2: case 3:
              alignment = value;
              break;
          }
          break;
        }
        case 24: {
          // Any nonzero varint reads as true.
          enabled = input.readBool();
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (kind != null) {
      output.writeInt32(1, kind);
    }
    if (alignment != null) {
      output.writeInt32(2, alignment);
    }
    if (enabled != null) {
      output.writeBool(3, enabled);
    }
    super.writeTo(output);
  }
}
