/*
 * Carries an optional label string and 64-bit amount as protobuf nano fields 1 and 2. mergeFrom
 * reads them by tag, and computeSerializedSize and writeTo cover only non-null fields, in field
 * order, ahead of the unknown fields kept by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class StringLongPair extends ExtendableMessageNano {

  private String label = null;

  private Long amount = null;

  /**
   * A cachedSize of -1 tells the base class that the size has not been computed yet.
   */
  public StringLongPair() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.label != null) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
    }
    if (this.amount != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(2, this.amount);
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
        // Tag 10 is field 1 length-delimited and tag 16 is field 2 as a varint; other tags go to
        // the unknown-field store.
        case 10:
          this.label = input.readString();
          break;
        case 16:
          this.amount = input.readInt64();
          break;
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.label != null) {
      output.writeString(1, this.label);
    }
    if (this.amount != null) {
      output.writeInt64(2, this.amount);
    }
    super.writeTo(output);
  }

}
