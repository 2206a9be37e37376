/*
 * Holds eight optional integers under field numbers 1 to 8 and moves them through the protobuf
 * nano wire format as varints. Only field 1 is range-checked on read, accepting 0 through 4, while
 * fields 2 to 8 take any int32. Sizing and writing walk the fields in field-number order with the
 * same null checks, so the byte count matches what writeTo emits. Unknown fields are written last.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class IntegerOctetMessage extends ExtendableMessageNano {
    private Integer valueEight = null;
    private Integer valueFive = null;
    private Integer valueFour = null;
    /**
     * Unlike the other fields it has no explicit initializer, but as an object field it still
     * starts as null.
     */
    private Integer valueOne;
    private Integer valueSeven = null;
    private Integer valueSix = null;
    private Integer valueThree = null;
    private Integer valueTwo = null;

    public IntegerOctetMessage() {
        this.unknownFieldData = null;
        // Nothing is stored or sized yet. storeUnknownField creates the unknown data on demand,
        // and -1 makes the first size request compute afresh.
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.valueOne != null) {
            // Int32 values go out as varints. The value 3 takes one byte plus the tag byte, 300
            // takes two, and any negative value is sign-extended to ten bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.valueOne.intValue());
        }
        if (this.valueTwo != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.valueTwo.intValue());
        }
        if (this.valueThree != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.valueThree.intValue());
        }
        if (this.valueFour != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.valueFour.intValue());
        }
        if (this.valueFive != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.valueFive.intValue());
        }
        if (this.valueSix != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.valueSix.intValue());
        }
        if (this.valueSeven != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.valueSeven.intValue());
        }
        return this.valueEight != null ? size + CodedOutputByteBufferNano.computeInt32Size(8, this.valueEight.intValue()) : size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int newValue;
            switch (tag) {
                case 0:
                    break;
                // Tag 8 is field 1 as a varint (1 << 3 | 0). An out-of-range value such as 7 is
                // still consumed from the stream, so parsing stays aligned, but valueOne keeps its
                // previous value.
                case 8:
                    newValue = input.readInt32();
                    // Values outside the known enum range are ignored
                    switch (newValue) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.valueOne = Integer.valueOf(newValue);
                            continue;
                        default:
                            continue;
                    }
                // Tags 16 through 64 are fields 2 to 8 in steps of 8, since each tag is the field
                // number shifted left by three with wire type 0.
                case 16:
                    this.valueTwo = Integer.valueOf(input.readInt32());
                    continue;
                case 24:
                    this.valueThree = Integer.valueOf(input.readInt32());
                    continue;
                case 32:
                    this.valueFour = Integer.valueOf(input.readInt32());
                    continue;
                case 40:
                    this.valueFive = Integer.valueOf(input.readInt32());
                    continue;
                case 48:
                    this.valueSix = Integer.valueOf(input.readInt32());
                    continue;
                case 56:
                    this.valueSeven = Integer.valueOf(input.readInt32());
                    continue;
                case 64:
                    this.valueEight = Integer.valueOf(input.readInt32());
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
        // Fields go out in ascending field number, the same order used when sizing.
        if (this.valueOne != null) {
            output.writeInt32(1, this.valueOne.intValue());
        }
        if (this.valueTwo != null) {
            output.writeInt32(2, this.valueTwo.intValue());
        }
        if (this.valueThree != null) {
            output.writeInt32(3, this.valueThree.intValue());
        }
        if (this.valueFour != null) {
            output.writeInt32(4, this.valueFour.intValue());
        }
        if (this.valueFive != null) {
            output.writeInt32(5, this.valueFive.intValue());
        }
        if (this.valueSix != null) {
            output.writeInt32(6, this.valueSix.intValue());
        }
        if (this.valueSeven != null) {
            output.writeInt32(7, this.valueSeven.intValue());
        }
        if (this.valueEight != null) {
            output.writeInt32(8, this.valueEight.intValue());
        }
        super.writeTo(output);
    }
}
