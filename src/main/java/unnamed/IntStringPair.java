/*
 * Carries an optional int32 code and string message as protobuf nano fields 1 and 2. mergeFrom
 * reads them by tag, computeSerializedSize sums their encoded lengths, and writeTo emits them in
 * the same order before any unknown fields kept by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class IntStringPair extends ExtendableMessageNano {

  private Integer code = null;

  private String message = null;

  public IntStringPair() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.code != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
    }
    if (this.message != null) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(final CodedInputByteBufferNano input)
      throws InvalidProtocolBufferNanoException {
    while (true) {
      final int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of the input, which ends the merge normally.
        case 0:
          return this;
        default: {
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 as a varint and tag 18 is field 2 as a length-delimited string; a later
        // occurrence overwrites an earlier one.
        case 8:
          this.code = input.readInt32();
          break;
        case 18:
          this.message = input.readString();
          break;
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.code != null) {
      output.writeInt32(1, this.code);
    }
    if (this.message != null) {
      output.writeString(2, this.message);
    }
    super.writeTo(output);
  }

}
