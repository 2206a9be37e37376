/*
 * Holds one protobuf-nano message: an int64 at field 1 and three floats at fields 2 to 4, each
 * emitted only when its bit in presenceBits is set. mergeFrom fills fields and bits from the input
 * until end of input or an end-group tag. computeSerializedSize has to count exactly what writeTo
 * writes, because the computed size is what a length prefix for this message would use.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SensorReading extends MessageNano {
    /**
     * Bits 1, 2, 4 and 8 mark timestamp, axisX, axisY and axisZ; a value assigned without its bit
     * is not serialized.
     */
    public int presenceBits = 0;
    public long timestamp = 0L;
    public float axisX = 0.0f;
    public float axisY = 0.0f;
    public float axisZ = 0.0f;

    public SensorReading() {
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            // The timestamp costs 1 tag byte plus a varint of 1 to 10 bytes; each float costs 1
            // tag byte plus 4 bytes.
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }
        if ((this.presenceBits & 2) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(2, this.axisX);
        }
        if ((this.presenceBits & 4) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(3, this.axisY);
        }
        if ((this.presenceBits & 8) != 0) {
            return serializedSize + CodedOutputByteBufferNano.computeFloatSize(4, this.axisZ);
        }
        return serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.readTag();
            // 8 is field 1 as a varint; 21, 29 and 37 are fields 2, 3 and 4 as fixed 32-bit
            // values, field number times 8 plus 5.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.timestamp = input.readInt64();
                    this.presenceBits |= 1;
                    break;
                case 21:
                    this.axisX = input.readFloat();
                    this.presenceBits |= 2;
                    break;
                case 29:
                    this.axisY = input.readFloat();
                    this.presenceBits |= 4;
                    break;
                case 37:
                    this.axisZ = input.readFloat();
                    this.presenceBits |= 8;
                    break;
                default:
                    // Unrecognized fields are skipped and not stored; false means an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if ((this.presenceBits & 1) != 0) {
            output.writeInt64(1, this.timestamp);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeFloat(2, this.axisX);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeFloat(3, this.axisY);
        }
        if ((this.presenceBits & 8) != 0) {
            output.writeFloat(4, this.axisZ);
        }
        super.writeTo(output);
    }
}
