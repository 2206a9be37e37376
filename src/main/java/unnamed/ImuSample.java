/*
 * Holds one protobuf-nano message: an int64 at field 1 and four floats at fields 2 to 5, each
 * guarded by its own bit in presenceBits. mergeFrom reads tags until end of input or an end-group
 * tag, setting the matching bit as each field arrives. computeSerializedSize and writeTo then
 * handle only fields whose bits are set, in ascending field order. A field that appears twice in
 * the input keeps its last value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ImuSample extends MessageNano {
    /**
     * Bits 1, 2, 4, 8 and 16 mark timestamp, quatX, quatY, quatZ and quatW in that order; a value
     * assigned without its bit is left out of both size and output.
     */
    public int presenceBits = 0;
    public long timestamp = 0L;
    public float quatX = 0.0f;
    public float quatY = 0.0f;
    public float quatZ = 0.0f;
    public float quatW = 0.0f;

    public ImuSample() {
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            // The timestamp costs 1 tag byte plus a varint of 1 to 10 bytes; each float below
            // costs 1 tag byte plus 4 bytes, so all four floats add 20.
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }
        if ((this.presenceBits & 2) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(2, this.quatX);
        }
        if ((this.presenceBits & 4) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(3, this.quatY);
        }
        if ((this.presenceBits & 8) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(4, this.quatZ);
        }
        if ((this.presenceBits & 16) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(5, this.quatW);
        }
        return serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.readTag();
            // 8 is field 1 as a varint; 21, 29, 37 and 45 are fields 2 to 5 as fixed 32-bit
            // values, from field number times 8 plus wire type 5, e.g. 4 times 8 plus 5 is 37.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.timestamp = input.readInt64();
                    this.presenceBits |= 1;
                    break;
                case 21:
                    this.quatX = input.readFloat();
                    this.presenceBits |= 2;
                    break;
                case 29:
                    this.quatY = input.readFloat();
                    this.presenceBits |= 4;
                    break;
                case 37:
                    this.quatZ = input.readFloat();
                    this.presenceBits |= 8;
                    break;
                case 45:
                    this.quatW = input.readFloat();
                    this.presenceBits |= 16;
                    break;
                default:
                    // Unrecognized fields are skipped and not stored, so writing this message
                    // again drops them; false means an end-group tag, which ends this message.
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
            output.writeFloat(2, this.quatX);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeFloat(3, this.quatY);
        }
        if ((this.presenceBits & 8) != 0) {
            output.writeFloat(4, this.quatZ);
        }
        if ((this.presenceBits & 16) != 0) {
            output.writeFloat(5, this.quatW);
        }
        super.writeTo(output);
    }
}
