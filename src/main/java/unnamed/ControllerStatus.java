/*
 * Sizes, writes and parses the two-string ControllerStatus nano message. A null string is left out
 * of both the size and the output, and mergeFrom sets only the fields that appear, in whatever
 * order they come.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Nano message in ControllerInfo: the controller's saved firmware version (field 1) and the
 * firmware version bundled for updates (field 2).
 */
public final class ControllerStatus extends ExtendableMessageNano {
    public String firmwareVersion = null;
    public String firmwareRevision = null;

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (firmwareVersion != null) {
            // computeStringSize counts the tag, the UTF-8 length varint and the UTF-8 bytes, so
            // "1.2" in field 1 costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, firmwareVersion);
        }
        if (firmwareRevision != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, firmwareRevision);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (firmwareVersion != null) {
            output.writeString(1, firmwareVersion);
        }
        if (firmwareRevision != null) {
            output.writeString(2, firmwareRevision);
        }
        // Unknown fields kept during parsing are written after the two strings.
        super.writeTo(output);
    }

    @Override
    public ControllerStatus mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                firmwareVersion = input.readString();
            } else if (tag == 18) {
                firmwareRevision = input.readString();
            } else if (!storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
