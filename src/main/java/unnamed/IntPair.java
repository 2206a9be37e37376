/*
 * Holds an optional three-valued kind and an optional int32 total, and converts them to and from
 * protocol buffer wire format, keeping unknown fields through the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class IntPair extends ExtendableMessageNano {

    private Integer kind;
    private Integer total = null;

    public IntPair() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int s = super.computeSerializedSize();
        // A negative int32 is sign-extended, so a total of -1 costs 11 bytes: one tag byte plus
        // ten varint bytes.
        if (kind != null) s += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        if (total != null) s += CodedOutputByteBufferNano.computeInt32Size(2, total);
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
                        // Only 0, 1 and 2 are accepted, and any other value read from the stream
                        // is discarded, so kind keeps its previous value, or null if it was never
                        // set.
                        case 0: case 1: case 2: kind = v; break;
                        default: break;
                    }
                    break;
                }
                case 16: total = in.readInt32(); break;
                default:
                    if (!super.storeUnknownField(in, tag)) return this;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano out) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (kind != null) out.writeInt32(1, kind);
        // Fields are written in ascending number before the unknown fields, in the same order
        // computeSerializedSize counts them.
        if (total != null) out.writeInt32(2, total);
        super.writeTo(out);
    }
}
