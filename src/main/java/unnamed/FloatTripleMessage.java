/*
 * Carries up to three optional float values under field numbers 1 to 3 and reads and writes them
 * as protobuf nano fixed32 fields. Sizing and writing check the same fields for null in the same
 * order, so unset values take no space and are never written. Unknown fields read in are kept and
 * written after the known ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class FloatTripleMessage extends ExtendableMessageNano {
    private Float firstValue = null;
    private Float secondValue = null;
    private Float thirdValue = null;

    public FloatTripleMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.firstValue != null) {
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.firstValue.floatValue());
        }
        if (this.secondValue != null) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.secondValue.floatValue());
        }
        // Each present float costs one tag byte plus four fixed bytes, so with all three set this
        // part alone is 15 bytes, before any unknown data.
        return this.thirdValue != null ? size + CodedOutputByteBufferNano.computeFloatSize(3, this.thirdValue.floatValue()) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tags 13, 21 and 29 are fields 1, 2 and 3 with wire type 5 (fixed32), e.g. 2 << 3
                // | 5 = 21. A later occurrence of the same field overwrites the earlier value.
                case 13:
                    this.firstValue = Float.valueOf(input.readFloat());
                    continue;
                case 21:
                    this.secondValue = Float.valueOf(input.readFloat());
                    continue;
                case 29:
                    this.thirdValue = Float.valueOf(input.readFloat());
                    continue;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (this.firstValue != null) {
            output.writeFloat(1, this.firstValue.floatValue());
        }
        if (this.secondValue != null) {
            output.writeFloat(2, this.secondValue.floatValue());
        }
        if (this.thirdValue != null) {
            output.writeFloat(3, this.thirdValue.floatValue());
        }
        super.writeTo(output);
    }
}
