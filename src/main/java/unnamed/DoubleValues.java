/*
 * Holds up to seven optional double values and converts them to and from protocol buffer wire
 * format through the nano runtime. A null field means absent, so computeSerializedSize and writeTo
 * both skip it, and the two must cover the same fields for the cached size to match the bytes
 * written. mergeFrom overwrites a field each time its tag appears, so the last occurrence wins,
 * and unknown tags are kept by the base class and written after the known fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class DoubleValues extends ExtendableMessageNano {

    /**
     * The fields map to field numbers 1 through 7 in declaration order, and null means not set
     * rather than zero.
     */
    private Double firstValue = null;
    private Double secondValue = null;
    private Double thirdValue = null;
    private Double fourthValue = null;
    private Double fifthValue = null;
    private Double sixthValue = null;
    private Double seventhValue = null;

    public DoubleValues() {
        // No unknown fields are held yet, and a cachedSize of -1 marks the size as not computed,
        // so the first size request calls computeSerializedSize.
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int s = super.computeSerializedSize();
        // Each set double costs 9 bytes for fields 1 to 7: a one-byte tag plus eight fixed bytes,
        // so all seven set gives 63 bytes plus any unknown fields.
        if (firstValue != null) s += CodedOutputByteBufferNano.computeDoubleSize(1, firstValue);
        if (secondValue != null) s += CodedOutputByteBufferNano.computeDoubleSize(2, secondValue);
        if (thirdValue != null) s += CodedOutputByteBufferNano.computeDoubleSize(3, thirdValue);
        if (fourthValue != null) s += CodedOutputByteBufferNano.computeDoubleSize(4, fourthValue);
        if (fifthValue != null) s += CodedOutputByteBufferNano.computeDoubleSize(5, fifthValue);
        if (sixthValue != null) s += CodedOutputByteBufferNano.computeDoubleSize(6, sixthValue);
        if (seventhValue != null) s += CodedOutputByteBufferNano.computeDoubleSize(7, seventhValue);
        return s;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano in) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0: return this;
                // A tag is the field number times 8 plus wire type 1 for 64-bit values, so field 1
                // gives 9 and field 7 gives 57.
                case 9: firstValue = in.readDouble(); break;
                case 17: secondValue = in.readDouble(); break;
                case 25: thirdValue = in.readDouble(); break;
                case 33: fourthValue = in.readDouble(); break;
                case 41: fifthValue = in.readDouble(); break;
                case 49: sixthValue = in.readDouble(); break;
                case 57: seventhValue = in.readDouble(); break;
                default:
                    if (!super.storeUnknownField(in, tag)) return this;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano out) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (firstValue != null) out.writeDouble(1, firstValue);
        if (secondValue != null) out.writeDouble(2, secondValue);
        if (thirdValue != null) out.writeDouble(3, thirdValue);
        if (fourthValue != null) out.writeDouble(4, fourthValue);
        if (fifthValue != null) out.writeDouble(5, fifthValue);
        if (sixthValue != null) out.writeDouble(6, sixthValue);
        if (seventhValue != null) out.writeDouble(7, seventhValue);
        super.writeTo(out);
    }
}
