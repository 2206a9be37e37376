/*
 * Wraps one optional 64-bit integer as protobuf nano field 1. mergeFrom parses it,
 * computeSerializedSize sizes it and writeTo writes it, while the base class keeps unknown fields
 * and emits them again after the value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class Int64Message extends ExtendableMessageNano {

  private Long value = null;

  public Int64Message() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.value != null) {
      // Negative values take the full 10-byte varint, so -1 costs 11 bytes with its tag.
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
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
          // storeUnknownField returns false for a tag that ends an enclosing group, which stops
          // parsing here.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          this.value = input.readInt64();
          break;
        }
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.value != null) {
      output.writeInt64(1, this.value);
    }
    super.writeTo(output);
  }

}
