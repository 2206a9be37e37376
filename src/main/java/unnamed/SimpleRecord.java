/*
 * Holds an optional eight-valued mode, an optional boolean and an optional int32 count, and
 * converts them to and from protocol buffer wire format, with unknown fields kept by the base
 * class and written after the known ones.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class SimpleRecord extends ExtendableMessageNano {

    private Integer mode;
    private Boolean enabled = null;
    private Integer count = null;

    public SimpleRecord() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int s = super.computeSerializedSize();
        // Size must count the same fields as writeTo, and a mode of 7 costs 2 bytes: one tag byte
        // and one varint byte.
        if (mode != null) s += CodedOutputByteBufferNano.computeInt32Size(1, mode);
        if (enabled != null) s += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
        if (count != null) s += CodedOutputByteBufferNano.computeInt32Size(3, count);
        return s;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0: return this;
                case 8: {
                    int v = in.readInt32();
                    switch (v) {
                        // mode accepts 0 through 7, and any other parsed value such as 8 or -1 is
                        // consumed and dropped, so mode keeps its prior value.
                        case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: mode = v; break;
                        default: break;
                    }
                    break;
                }
                case 16: enabled = in.readBool(); break;
                // Tag 24 is field 3 as a varint, and a later occurrence replaces an earlier count.
                case 24: count = in.readInt32(); break;
                default:
                    if (!super.storeUnknownField(in, tag)) return this;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano out) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (mode != null) out.writeInt32(1, mode);
        if (enabled != null) out.writeBool(2, enabled);
        if (count != null) out.writeInt32(3, count);
        super.writeTo(out);
    }
}
