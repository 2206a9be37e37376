/*
 * Holds an enum-like level, a nested DoubleValues message and a 64-bit ticks count as protobuf
 * nano fields 1 to 3. mergeFrom parses each by tag, and computeSerializedSize and writeTo include
 * only fields that are set, in field order, followed by unknown fields kept by the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class TypedEntry extends ExtendableMessageNano {

  /**
   * Stores only 0 to 3 after parsing; null means unset.
   */
  private Integer level;

  private DoubleValues detail = null;

  private Long ticks = null;

  public TypedEntry() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.level != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
    }
    if (this.detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.detail);
    }
    if (this.ticks != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.ticks);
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
        // Field 1 as a varint; values outside 0 to 3 are read and thrown away, keeping any
        // previous level.
        case 8: {
          final int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3: {
              this.level = value;
              break;
            }
            default:
              break;
          }
          break;
        }
        // A second field-2 record merges into the existing detail rather than replacing it.
        case 18:
          if (this.detail == null) {
            this.detail = new DoubleValues();
          }
          input.readMessage(this.detail);
          break;
        // Tag 24 is field 3 as a varint; the last occurrence wins.
        case 24:
          this.ticks = input.readInt64();
          break;
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.level != null) {
      output.writeInt32(1, this.level);
    }
    if (this.detail != null) {
      output.writeMessage(2, this.detail);
    }
    if (this.ticks != null) {
      output.writeInt64(3, this.ticks);
    }
    super.writeTo(output);
  }

}
