/*
 * Protocol-buffer nano message combining an int32 field 1 with a ViewSettings at field 2 and a
 * FloatValueMessage at field 3. mergeFrom creates each nested message the first time its tag
 * appears and merges into it on later ones; computeSerializedSize and writeTo emit only non-null
 * fields in field order, then unknown data held by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ViewConfig extends ExtendableMessageNano {

  private Integer level = null;

  private ViewSettings settings = null;

  private FloatValueMessage extras = null;

  public ViewConfig() {
    unknownFieldData = null;
    cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (level != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, level);
    }
    if (settings != null) {
      // A nested message costs its tag, a varint length prefix and its own serialized size.
      size += CodedOutputByteBufferNano.computeMessageSize(2, settings);
    }
    if (extras != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, extras);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
    while (true) {
      int tag = input.readTag();
      // Tag 8 is varint field 1; 18 and 26 are length-delimited fields 2 and 3; 0 means input has
      // ended.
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
          // Any int32 is accepted here, with no range check.
          level = input.readInt32();
          break;
        }
        case 18: {
          if (settings == null) {
            settings = new ViewSettings();
          }
          input.readMessage(settings);
          break;
        }
        case 26: {
          if (extras == null) {
            extras = new FloatValueMessage();
          }
          input.readMessage(extras);
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (level != null) {
      output.writeInt32(1, level);
    }
    if (settings != null) {
      output.writeMessage(2, settings);
    }
    if (extras != null) {
      output.writeMessage(3, extras);
    }
    super.writeTo(output);
  }
}
