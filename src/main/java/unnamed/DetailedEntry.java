/*
 * Holds an optional enum-like kind, two nested settings messages and a string as protobuf nano
 * fields 1 to 4, each left null until set or parsed. mergeFrom fills the fields from wire tags,
 * computeSerializedSize predicts the encoded length and writeTo emits the same fields in
 * field-number order, so the two must stay in step. Unknown fields are kept by the base class and
 * written back after the known ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class DetailedEntry extends ExtendableMessageNano {

  /**
   * mergeFrom stores only values 0 to 3 here; null means absent, and an absent kind is not
   * written.
   */
  private Integer kind;

  private IntSettings first = null;

  private QuadIntSettings second = null;

  private String text = null;

  /**
   * A cachedSize of -1 marks the size as not yet computed, and null unknownFieldData means no
   * unknown fields are held.
   */
  public DetailedEntry() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.kind != null) {
      // Example: kind 2 costs one tag byte plus one varint byte, 2 bytes in total.
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
    }
    if (this.first != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.first);
    }
    if (this.second != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, this.second);
    }
    if (this.text != null) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.text);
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
        // Tag 8 is field 1 as a varint; an out-of-range value is read and dropped, leaving any
        // earlier kind unchanged.
        case 8: {
          final int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3: {
              this.kind = value;
              break;
            }
            default:
              break;
          }
          break;
        }
        // Repeated occurrences of field 2 merge into the existing object instead of replacing it;
        // field 3 under tag 26 behaves the same way.
        case 18:
          if (this.first == null) {
            this.first = new IntSettings();
          }
          input.readMessage(this.first);
          break;
        case 26:
          if (this.second == null) {
            this.second = new QuadIntSettings();
          }
          input.readMessage(this.second);
          break;
        // Tag 34 is field 4 as a length-delimited string; the last occurrence wins.
        case 34:
          this.text = input.readString();
          break;
      }
    }
  }

  @Override
  public final void writeTo(final CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    if (this.kind != null) {
      output.writeInt32(1, this.kind);
    }
    if (this.first != null) {
      output.writeMessage(2, this.first);
    }
    if (this.second != null) {
      output.writeMessage(3, this.second);
    }
    if (this.text != null) {
      output.writeString(4, this.text);
    }
    super.writeTo(output);
  }

}
