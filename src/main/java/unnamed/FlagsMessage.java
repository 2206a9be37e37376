/*
 * Carries an enum-like kind, two booleans and an int32 level, each optional, and reads and writes
 * them in protocol buffer wire format, with unknown fields carried through the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class FlagsMessage extends ExtendableMessageNano {

    /**
     * Parsing only ever stores 0, 1 or 2 here, and other values are read and dropped.
     */
    private Integer kind;
    private Boolean active = null;
    private Boolean visible = null;
    private Integer level = null;

    public FlagsMessage() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int s = super.computeSerializedSize();
        if (kind != null) s += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        if (active != null) s += CodedOutputByteBufferNano.computeBoolSize(2, active);
        if (visible != null) s += CodedOutputByteBufferNano.computeBoolSize(3, visible);
        if (level != null) s += CodedOutputByteBufferNano.computeInt32Size(4, level);
        return s;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0: return this;
                case 8: {
                    // The value is consumed from the stream either way, so an out-of-range number
                    // such as 5 leaves kind unchanged and is not kept among the unknown fields.
                    int v = in.readInt32();
                    switch (v) {
                        case 0: case 1: case 2: kind = v; break;
                        default: break;
                    }
                    break;
                }
                // Tags 16, 24 and 32 are fields 2, 3 and 4 with varint wire type 0.
                case 16: active = in.readBool(); break;
                case 24: visible = in.readBool(); break;
                case 32: level = in.readInt32(); break;
                default:
                    // A false result from the base class stops parsing and returns the message as
                    // filled so far.
                    if (!super.storeUnknownField(in, tag)) return this;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano out) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (kind != null) out.writeInt32(1, kind);
        if (active != null) out.writeBool(2, active);
        if (visible != null) out.writeBool(3, visible);
        if (level != null) out.writeInt32(4, level);
        super.writeTo(out);
    }
}
