/*
 * Holds seven optional scalars, an enum-like int, a float, two booleans and three int64 values,
 * and converts them to and from protocol buffer wire format. Null marks a field as absent, so it
 * is neither counted nor written. Parsing overwrites a field on each occurrence and passes unknown
 * tags to the base class.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

public final class ScalarFields extends ExtendableMessageNano {

    private Integer enumValue;
    private Float floatValue = null;
    private Boolean boolValue = null;
    private Boolean flag = null;
    private Long firstLong = null;
    private Long secondLong = null;
    private Long thirdLong = null;

    public ScalarFields() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int s = super.computeSerializedSize();
        if (enumValue != null) s += CodedOutputByteBufferNano.computeInt32Size(1, enumValue);
        // A set float always costs 5 bytes here: one tag byte and four fixed bytes.
        if (floatValue != null) s += CodedOutputByteBufferNano.computeFloatSize(2, floatValue);
        if (boolValue != null) s += CodedOutputByteBufferNano.computeBoolSize(3, boolValue);
        if (flag != null) s += CodedOutputByteBufferNano.computeBoolSize(4, flag);
        // int64 values use plain varints, so a negative value such as -1 takes 10 bytes plus the
        // tag, while 1 takes 1 byte plus the tag.
        if (firstLong != null) s += CodedOutputByteBufferNano.computeInt64Size(5, firstLong);
        if (secondLong != null) s += CodedOutputByteBufferNano.computeInt64Size(6, secondLong);
        if (thirdLong != null) s += CodedOutputByteBufferNano.computeInt64Size(7, thirdLong);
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
                        // Only 0 through 4 are stored. A value such as 7 is read, discarded and
                        // not kept as an unknown field, so enumValue keeps its earlier value.
                        case 0: case 1: case 2: case 3: case 4: enumValue = v; break;
                        default: break;
                    }
                    break;
                }
                // Tag 21 is field 2 with wire type 5, the 32-bit fixed encoding used for floats.
                case 21: floatValue = in.readFloat(); break;
                case 24: boolValue = in.readBool(); break;
                case 32: flag = in.readBool(); break;
                // Tags 40, 48 and 56 are fields 5, 6 and 7 as varints.
                case 40: firstLong = in.readInt64(); break;
                case 48: secondLong = in.readInt64(); break;
                case 56: thirdLong = in.readInt64(); break;
                default:
                    if (!super.storeUnknownField(in, tag)) return this;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano out) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (enumValue != null) out.writeInt32(1, enumValue);
        if (floatValue != null) out.writeFloat(2, floatValue);
        if (boolValue != null) out.writeBool(3, boolValue);
        if (flag != null) out.writeBool(4, flag);
        if (firstLong != null) out.writeInt64(5, firstLong);
        if (secondLong != null) out.writeInt64(6, secondLong);
        if (thirdLong != null) out.writeInt64(7, thirdLong);
        super.writeTo(out);
    }
}
