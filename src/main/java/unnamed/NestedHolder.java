/*
 * Groups four optional sub-messages under field numbers 1 to 4 and serializes each as a
 * length-delimited entry. mergeFrom creates a sub-message the first time its tag is seen and
 * reuses it afterwards, so repeated occurrences of the same field merge into one object instead of
 * replacing it. Size and write both walk the same four fields in the same order, with unknown
 * fields last.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class NestedHolder extends ExtendableMessageNano {

    private ScalarFields primitives = null;
    private FlagsMessage flags = null;
    private SimpleRecord record = null;
    private IntPair pair = null;

    public NestedHolder() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int s = super.computeSerializedSize();
        // computeMessageSize adds the tag, a varint length prefix and the sub-message's own size,
        // so an empty sub-message still costs 2 bytes.
        if (primitives != null) s += CodedOutputByteBufferNano.computeMessageSize(1, primitives);
        if (flags != null)      s += CodedOutputByteBufferNano.computeMessageSize(2, flags);
        if (record != null)     s += CodedOutputByteBufferNano.computeMessageSize(3, record);
        if (pair != null)       s += CodedOutputByteBufferNano.computeMessageSize(4, pair);
        return s;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0: return this;
                // Tag 10 is field 1 with wire type 2, and readMessage reads the length prefix and
                // parses only that many bytes into the sub-message.
                case 10:
                    if (primitives == null) primitives = new ScalarFields();
                    in.readMessage(primitives); break;
                case 18:
                    if (flags == null) flags = new FlagsMessage();
                    in.readMessage(flags); break;
                case 26:
                    if (record == null) record = new SimpleRecord();
                    in.readMessage(record); break;
                case 34:
                    if (pair == null) pair = new IntPair();
                    in.readMessage(pair); break;
                default:
                    if (!super.storeUnknownField(in, tag)) return this;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano out) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (primitives != null) out.writeMessage(1, primitives);
        if (flags != null)      out.writeMessage(2, flags);
        if (record != null)     out.writeMessage(3, record);
        if (pair != null)       out.writeMessage(4, pair);
        super.writeTo(out);
    }
}
