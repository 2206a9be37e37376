/*
 * Wraps a single optional FourPartMessage as field 1, so one message carries up to four float
 * triples, two levels deep. Parsing creates the nested message on the first field-1 tag and merges
 * any later field-1 data into it. A null nested value is neither sized nor written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class NestedGroupMessage extends ExtendableMessageNano {
    private FourPartMessage nested = null;

    public NestedGroupMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A nested size of 17 adds 1 tag byte, 1 length byte and 17 body bytes, 19 in all.
        return this.nested != null ? size + CodedOutputByteBufferNano.computeMessageSize(1, this.nested) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Tag 0 means end of input; the loop exits and the message is returned as
                    // filled so far.
                    break;
                case 10:
                    if (this.nested == null) {
                        this.nested = new FourPartMessage();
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
        super.writeTo(output);
    }
}
