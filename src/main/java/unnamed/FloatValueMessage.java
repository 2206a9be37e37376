/*
 * Wraps one optional float, field 1, in the protobuf nano wire format. A null value adds nothing
 * to the size and is not written, and any unrecognized fields are kept and written back after it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class FloatValueMessage extends ExtendableMessageNano {
    private Float floatValue = null;

    public FloatValueMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // One tag byte and four data bytes: a set value makes the message 5 bytes plus any unknown
        // data.
        return this.floatValue != null ? size + CodedOutputByteBufferNano.computeFloatSize(1, this.floatValue.floatValue()) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 13:
                    this.floatValue = Float.valueOf(input.readFloat());
                    continue;
                default:
                    // storeUnknownField returns false on a tag that ends a group, which stops
                    // parsing. Other tags are saved into unknownFieldData and the loop goes on.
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
        if (this.floatValue != null) {
            output.writeFloat(1, this.floatValue.floatValue());
        }
        super.writeTo(output);
    }
}
