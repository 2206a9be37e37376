/*
 * Groups up to four nested FloatTripleMessage values under fields 1 to 4, each encoded as a
 * length-delimited submessage. Parsing creates a part on its first tag and then merges any further
 * data for that field into the same instance instead of replacing it. Sizing and writing skip
 * parts that are null and go through the fields in number order, with unknown fields last. The
 * size reported here includes each part's full size, so it depends on how many floats each part
 * has set.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class FourPartMessage extends ExtendableMessageNano {
    private FloatTripleMessage firstPart = null;
    private FloatTripleMessage secondPart = null;
    private FloatTripleMessage thirdPart = null;
    private FloatTripleMessage fourthPart = null;

    public FourPartMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.firstPart != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.firstPart);
        }
        if (this.secondPart != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.secondPart);
        }
        if (this.thirdPart != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.thirdPart);
        }
        // A submessage costs its tag byte, a length varint and its own size: a part with all three
        // floats set (15 bytes) adds 1 + 1 + 15 = 17.
        return this.fourthPart != null ? size + CodedOutputByteBufferNano.computeMessageSize(4, this.fourthPart) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // Reusing an existing part means two field-1 entries merge. If the first sets
                    // only its first float and the second only its third, both values end up in
                    // one part.
                    if (this.firstPart == null) {
                        this.firstPart = new FloatTripleMessage();
                    }
                    input.readMessage(this.firstPart);
                    continue;
                case 18:
                    if (this.secondPart == null) {
                        this.secondPart = new FloatTripleMessage();
                    }
                    input.readMessage(this.secondPart);
                    continue;
                case 26:
                    if (this.thirdPart == null) {
                        this.thirdPart = new FloatTripleMessage();
                    }
                    input.readMessage(this.thirdPart);
                    continue;
                case 34:
                    if (this.fourthPart == null) {
                        this.fourthPart = new FloatTripleMessage();
                    }
                    input.readMessage(this.fourthPart);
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
        if (this.firstPart != null) {
            output.writeMessage(1, this.firstPart);
        }
        if (this.secondPart != null) {
            output.writeMessage(2, this.secondPart);
        }
        if (this.thirdPart != null) {
            output.writeMessage(3, this.thirdPart);
        }
        if (this.fourthPart != null) {
            output.writeMessage(4, this.fourthPart);
        }
        super.writeTo(output);
    }
}
