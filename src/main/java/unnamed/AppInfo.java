/*
 * Holds up to three optional strings as a protobuf-nano message with fields 1, 2 and 3, and keeps
 * any other fields as unknown data. A null string means absent and is neither counted nor written.
 * computeSerializedSize and writeTo check the same fields in the same order, so the counted size
 * matches the bytes written. mergeFrom reads tags until the input ends.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class AppInfo extends ExtendableMessageNano {

    /**
     * Volatile so that a thread seeing it non-null in emptyArray's first check also sees the
     * finished array.
     */
    private static volatile AppInfo[] cachedEmptyArray;

    public String first = null;

    public String second = null;

    public String third = null;

    public AppInfo() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    /** Returns a shared empty array, created lazily. */
    public static AppInfo[] emptyArray() {
        // The unlocked check skips the lock once the array exists; the second check under the lock
        // stops two threads from each creating one.
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new AppInfo[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.first != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.first);
        }
        if (this.second != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.second);
        }
        return this.third != null ? size + CodedOutputByteBufferNano.computeStringSize(3, this.third) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field << 3 | wire type: 10, 18 and 26 are fields 1, 2 and 3,
            // length-delimited, and 0 means the input has ended.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.first = input.readString();
                    continue;
                case 18:
                    this.second = input.readString();
                    continue;
                case 26:
                    this.third = input.readString();
                    continue;
                default:
                    // Unknown tags are stored so that writeTo emits them again; a false return
                    // stops parsing and returns this message.
                    if (!super.storeUnknownField(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (this.first != null) {
            output.writeString(1, this.first);
        }
        if (this.second != null) {
            output.writeString(2, this.second);
        }
        if (this.third != null) {
            output.writeString(3, this.third);
        }
        super.writeTo(output);
    }
}
