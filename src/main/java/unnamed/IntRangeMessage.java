/*
 * Holds one protobuf-nano message with two int32 values, startValue at field 1 and endValue at
 * field 2, each serialized only when its bit in presenceBits is set. mergeFrom sets bit 1 or 2
 * when it reads tag 8 or 16. Nothing here checks how the two values relate.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class IntRangeMessage extends MessageNano {
    /**
     * Bit 1 marks startValue and bit 2 endValue; a value assigned without its bit is left out of
     * writeTo and the computed size.
     */
    public int presenceBits = 0;
    public int startValue = 0;
    public int endValue = 0;

    public IntRangeMessage() {
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            // A negative int32 is sign-extended to a 10-byte varint, so e.g. startValue -1 costs 1
            // tag byte plus 10.
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.startValue);
        }
        if ((this.presenceBits & 2) != 0) {
            return serializedSize + CodedOutputByteBufferNano.computeInt32Size(2, this.endValue);
        }
        return serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.startValue = input.readInt32();
                    this.presenceBits |= 1;
                    break;
                case 16:
                    this.endValue = input.readInt32();
                    this.presenceBits |= 2;
                    break;
                default:
                    // Other fields are skipped; false means an end-group tag, which ends this
                    // message.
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
            output.writeInt32(1, this.startValue);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeInt32(2, this.endValue);
        }
        super.writeTo(output);
    }
}
