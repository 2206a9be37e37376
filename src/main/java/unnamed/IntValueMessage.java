/*
 * Protocol buffer message holding one optional int32 at field number 1. bitField0 records whether
 * the field was set: mergeFrom sets bit 0 when it reads the field, and only then do
 * computeSerializedSize and writeTo include it. A value left at its default of 0 without being
 * read is therefore never written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class IntValueMessage extends MessageNano implements Cloneable {
  private int bitField0 = 0;
  public int value;

  public IntValueMessage() {
    this.value = 0;
    // -1 marks the serialized size as not yet computed.
    this.cachedSize = -1;
  }

  private final IntValueMessage cloneMessage() {
    try {
      return (IntValueMessage) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public final IntValueMessage clone() {
    return cloneMessage();
  }

  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    return ((this.bitField0 & 1) != 0) ? size + CodedOutputByteBufferNano.computeInt32Size(1,
        this.value) : size;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
      throws InvalidProtocolBufferNanoException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the input has ended.
        case 0:
          return this;
        // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0.
        case 8:
          this.value = input.readInt32();
          this.bitField0 |= 1;
          break;
        default:
          // Unknown fields are skipped, and a false result, as for an end-group tag, stops
          // parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output) throws OutOfSpaceException {
    if ((this.bitField0 & 1) != 0) {
      output.writeInt32(1, this.value);
    }
    super.writeTo(output);
  }
}
