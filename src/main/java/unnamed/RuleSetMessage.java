/*
 * Encodes a rule set as a protobuf-nano message: an enum-like kind, two plain int32 values and
 * four repeated lists of IntPair2 messages numbered 4 to 7. mergeFrom reads tags until the input
 * ends, appending each run of list records to the matching array. computeSerializedSize and
 * writeTo visit the same fields in the same order with the same null checks, so the counted size
 * matches the bytes written. Kind values outside 0 to 3 are dropped when parsed.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RuleSetMessage extends ExtendableMessageNano {

    /**
     * Has no initializer, so like the other scalars it starts null and is left out of the output
     * until set.
     */
    private Integer kind;

    private Integer firstValue = null;

    private Integer secondValue = null;

    /**
     * The four lists start as the shared empty array; mergeFrom replaces them with new arrays
     * instead of writing into that shared instance.
     */
    private IntPair2[] firstPairs = IntPair2.emptyArray();

    private IntPair2[] secondPairs = IntPair2.emptyArray();

    private IntPair2[] thirdPairs = IntPair2.emptyArray();

    private IntPair2[] fourthPairs = IntPair2.emptyArray();

    public RuleSetMessage() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not computed yet.
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        // Index for the fourth list's loop at the end of this method.
        int i = 0;
        int size = super.computeSerializedSize();
        if (this.kind != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind.intValue());
        }
        if (this.firstValue != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.firstValue.intValue());
        }
        if (this.secondValue != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.secondValue.intValue());
        }
        if (this.firstPairs != null && this.firstPairs.length > 0) {
            for (int i2 = 0; i2 < this.firstPairs.length; i2++) {
                IntPair2 pair = this.firstPairs[i2];
                if (pair != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, pair);
                }
            }
        }
        if (this.secondPairs != null && this.secondPairs.length > 0) {
            for (int i3 = 0; i3 < this.secondPairs.length; i3++) {
                IntPair2 pair2 = this.secondPairs[i3];
                if (pair2 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, pair2);
                }
            }
        }
        if (this.thirdPairs != null && this.thirdPairs.length > 0) {
            for (int i4 = 0; i4 < this.thirdPairs.length; i4++) {
                IntPair2 pair3 = this.thirdPairs[i4];
                if (pair3 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, pair3);
                }
            }
        }
        // An absent or empty fourth list leaves the total as it is.
        if (this.fourthPairs == null || this.fourthPairs.length <= 0) {
            return size;
        }
        // Adds the field-7 size of each non-null pair; i5 holds the running total before the
        // current element, so a null one adds nothing. Example: pair sizes 4 and 6 over a starting
        // total of 10 give 14, then 20.
        while (true) {
            int i5 = size;
            if (i >= this.fourthPairs.length) {
                return i5;
            }
            IntPair2 pair4 = this.fourthPairs[i];
            size = pair4 != null ? CodedOutputByteBufferNano.computeMessageSize(7, pair4) + i5 : i5;
            i++;
        }
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are field << 3 | wire type: 8, 16 and 24 are fields 1 to 3 as varints; 34, 42,
            // 50 and 58 are fields 4 to 7 length-delimited; 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    int value = input.readInt32();
                    // Only 0 to 3 are stored; other values are consumed and discarded, leaving any
                    // earlier kind in place.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.kind = Integer.valueOf(value);
                            continue;
                        default:
                            continue;
                    }
                case 16:
                    // A plain int read replaces any earlier value, so the last occurrence wins.
                    this.firstValue = Integer.valueOf(input.readInt32());
                    continue;
                case 24:
                    this.secondValue = Integer.valueOf(input.readInt32());
                    continue;
                case 34:
                    // Counts the run of consecutive field-4 records ahead without consuming them,
                    // then sizes the new array as the old length plus that run.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int length = this.firstPairs == null ? 0 : this.firstPairs.length;
                    IntPair2[] pairs = new IntPair2[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.firstPairs, 0, pairs, 0, length);
                    }
                    // Example: 1 existing pair and 2 records ahead give length 3; the loop reads
                    // index 1 and consumes the next tag 34, then index 2 is read below, leaving
                    // the tag after the run for readTag at the loop top.
                    while (length < pairs.length - 1) {
                        pairs[length] = new IntPair2();
                        input.readMessage(pairs[length]);
                        input.readTag();
                        length++;
                    }
                    pairs[length] = new IntPair2();
                    input.readMessage(pairs[length]);
                    // Assigned only once every record is read, so a read that throws leaves the
                    // old list in place.
                    this.firstPairs = pairs;
                    continue;
                case 42:
                    // Fields 5, 6 and 7 repeat the same append pattern, each with its own tag and
                    // array.
                    int count2 = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int length2 = this.secondPairs == null ? 0 : this.secondPairs.length;
                    IntPair2[] pairs2 = new IntPair2[(count2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.secondPairs, 0, pairs2, 0, length2);
                    }
                    while (length2 < pairs2.length - 1) {
                        pairs2[length2] = new IntPair2();
                        input.readMessage(pairs2[length2]);
                        input.readTag();
                        length2++;
                    }
                    pairs2[length2] = new IntPair2();
                    input.readMessage(pairs2[length2]);
                    this.secondPairs = pairs2;
                    continue;
                case 50:
                    int count3 = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int length3 = this.thirdPairs == null ? 0 : this.thirdPairs.length;
                    IntPair2[] pairs3 = new IntPair2[(count3 + length3)];
                    if (length3 != 0) {
                        System.arraycopy(this.thirdPairs, 0, pairs3, 0, length3);
                    }
                    while (length3 < pairs3.length - 1) {
                        pairs3[length3] = new IntPair2();
                        input.readMessage(pairs3[length3]);
                        input.readTag();
                        length3++;
                    }
                    pairs3[length3] = new IntPair2();
                    input.readMessage(pairs3[length3]);
                    this.thirdPairs = pairs3;
                    continue;
                case 58:
                    int count4 = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int length4 = this.fourthPairs == null ? 0 : this.fourthPairs.length;
                    IntPair2[] pairs4 = new IntPair2[(count4 + length4)];
                    if (length4 != 0) {
                        System.arraycopy(this.fourthPairs, 0, pairs4, 0, length4);
                    }
                    while (length4 < pairs4.length - 1) {
                        pairs4[length4] = new IntPair2();
                        input.readMessage(pairs4[length4]);
                        input.readTag();
                        length4++;
                    }
                    pairs4[length4] = new IntPair2();
                    input.readMessage(pairs4[length4]);
                    this.fourthPairs = pairs4;
                    continue;
                default:
                    // Unknown tags are kept by the superclass for writeTo to emit again; a false
                    // return stops parsing and returns this message.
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
        // Written in field-number order, the order computeSerializedSize sums the fields in.
        if (this.kind != null) {
            output.writeInt32(1, this.kind.intValue());
        }
        if (this.firstValue != null) {
            output.writeInt32(2, this.firstValue.intValue());
        }
        if (this.secondValue != null) {
            output.writeInt32(3, this.secondValue.intValue());
        }
        // Null elements are skipped here and in the size count alike, so both stay in step.
        if (this.firstPairs != null && this.firstPairs.length > 0) {
            for (int i = 0; i < this.firstPairs.length; i++) {
                IntPair2 pair = this.firstPairs[i];
                if (pair != null) {
                    output.writeMessage(4, pair);
                }
            }
        }
        if (this.secondPairs != null && this.secondPairs.length > 0) {
            for (int i2 = 0; i2 < this.secondPairs.length; i2++) {
                IntPair2 pair2 = this.secondPairs[i2];
                if (pair2 != null) {
                    output.writeMessage(5, pair2);
                }
            }
        }
        if (this.thirdPairs != null && this.thirdPairs.length > 0) {
            for (int i3 = 0; i3 < this.thirdPairs.length; i3++) {
                IntPair2 pair3 = this.thirdPairs[i3];
                if (pair3 != null) {
                    output.writeMessage(6, pair3);
                }
            }
        }
        if (this.fourthPairs != null && this.fourthPairs.length > 0) {
            for (int i4 = 0; i4 < this.fourthPairs.length; i4++) {
                IntPair2 pair4 = this.fourthPairs[i4];
                if (pair4 != null) {
                    output.writeMessage(7, pair4);
                }
            }
        }
        // Unknown fields and extensions follow all known fields.
        super.writeTo(output);
    }
}
