/*
 * Carries up to three optional strings under fields 1 to 3 and reads and writes them as
 * length-delimited protobuf nano fields. A null string is skipped in sizing and writing, while an
 * empty string is still sent as its tag plus a zero length. A repeated occurrence of a field on
 * input replaces the earlier value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class ThreeStringMessage extends ExtendableMessageNano {
    private String firstString = null;
    private String secondString = null;
    private String thirdString = null;

    public ThreeStringMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.firstString != null) {
            // Each string costs a tag byte, a varint length and its UTF-8 bytes, so "héllo" (6
            // bytes in UTF-8) adds 1 + 1 + 6 = 8.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.firstString);
        }
        if (this.secondString != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.secondString);
        }
        return this.thirdString != null ? size + CodedOutputByteBufferNano.computeStringSize(3, this.thirdString) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2, e.g. 3 << 3 | 2 = 26.
                case 10:
                    this.firstString = input.readString();
                    continue;
                case 18:
                    this.secondString = input.readString();
                    continue;
                case 26:
                    this.thirdString = input.readString();
                    continue;
                default:
                    // Any other tag is stored in unknownFieldData, unless it ends a group, in
                    // which case parsing stops.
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
        if (this.firstString != null) {
            output.writeString(1, this.firstString);
        }
        if (this.secondString != null) {
            output.writeString(2, this.secondString);
        }
        if (this.thirdString != null) {
            output.writeString(3, this.thirdString);
        }
        super.writeTo(output);
    }
}
