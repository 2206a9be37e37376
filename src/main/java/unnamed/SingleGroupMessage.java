/*
 * Wraps one optional IntegerOctetMessage as field 1, a length-delimited submessage, in the
 * protobuf nano wire format. The nested message is created on the first field-1 tag, and later
 * field-1 data merges into it, so two entries that set different integers both survive. A null
 * nested value adds no bytes and is not written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class SingleGroupMessage extends ExtendableMessageNano {
    private IntegerOctetMessage nested = null;

    public SingleGroupMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty nested message still costs two bytes: its tag and a zero length.
        return this.nested != null ? size + CodedOutputByteBufferNano.computeMessageSize(1, this.nested) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    if (this.nested == null) {
                        this.nested = new IntegerOctetMessage();
                    }
                    input.readMessage(this.nested);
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
        if (this.nested != null) {
            output.writeMessage(1, this.nested);
        }
        // Unknown fields kept from parsing are written after the nested message.
        super.writeTo(output);
    }
}
