/*
 * Holds an optional small integer code (field 1) and an optional string (field 2) and converts
 * them to and from the protobuf nano wire format. computeSerializedSize, mergeFrom and writeTo
 * make the same null checks. A field left null is therefore neither counted nor written, and the
 * computed size matches what writeTo emits.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class EnumLabelMessage extends ExtendableMessageNano {
    public Integer kind;
    public String label = null;

    public EnumLabelMessage() {
        this.unknownFieldData = null;
        // -1 marks the size as not yet computed, so the base class calls computeSerializedSize on
        // the first size request.
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.kind != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind.intValue());
        }
        // A string costs its tag byte, a length varint and its UTF-8 bytes: "abc" adds 1 + 1 + 3 =
        // 5 bytes.
        return this.label != null ? size + CodedOutputByteBufferNano.computeStringSize(2, this.label) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int newValue;
            switch (tag) {
                // readTag yields 0 at end of input, which leaves the switch and returns this
                // message with whatever was read so far.
                case 0:
                    break;
                case 8:
                    newValue = input.readInt32();
                    // Values outside the known enum range are ignored
                    switch (newValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.kind = Integer.valueOf(newValue);
                            continue;
                        default:
                            continue;
                    }
                case 18:
                    this.label = input.readString();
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
        if (this.kind != null) {
            output.writeInt32(1, this.kind.intValue());
        }
        if (this.label != null) {
            output.writeString(2, this.label);
        }
        super.writeTo(output);
    }
}
