/*
 * Carries a name string, an int32 count and a label string as protobuf nano fields 1, 2 and 3.
 * mergeFrom fills them from tagged input with later occurrences replacing earlier ones, and
 * computeSerializedSize and writeTo process the non-null fields in the same order before any
 * unknown fields held by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class NamedValue extends ExtendableMessageNano {

  private String name = null;

  private Integer count = null;

  private String label = null;

  public NamedValue() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.name != null) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
    }
    if (this.count != null) {
      // A negative count is sign-extended to a 10-byte varint, so it costs 11 bytes with its tag.
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
    }
    if (this.label != null) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(final CodedInputByteBufferNano input)
      throws InvalidProtocolBufferNanoException {
    while (true) {
      final int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint and 26 is field 3
        // length-delimited.
        case 10:
          this.name = input.readString();
          break;
        case 16:
          this.count = input.readInt32();
          break;
        case 26:
          this.label = input.readString();
          break;
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.name != null) {
      output.writeString(1, this.name);
    }
    if (this.count != null) {
      output.writeInt32(2, this.count);
    }
    if (this.label != null) {
      output.writeString(3, this.label);
    }
    super.writeTo(output);
  }

}
