/*
 * Holds an optional int32 total (field 1) and a list of MixedScalarItemMessage elements (field 2,
 * one length-delimited entry per element). Parsing appends each run of consecutive field-2 entries
 * to the existing array in one allocation. Sizing and writing skip null elements, so these do not
 * survive a round trip.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class RepeatedItemsMessage extends ExtendableMessageNano {
    /**
     * Starts as the shared zero-length array rather than null, so an empty list needs no
     * allocation.
     */
    public MixedScalarItemMessage[] items = MixedScalarItemMessage.emptyArray();
    public Integer total = null;

    public RepeatedItemsMessage() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.total != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.total.intValue());
        }
        if (this.items != null && this.items.length > 0) {
            for (MixedScalarItemMessage element : this.items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    this.total = Integer.valueOf(input.readInt32());
                    continue;
                case 18:
                    int i;
                    // The first field-2 tag is already consumed. This counts the run of
                    // consecutive field-2 entries starting here, then rewinds, so one array can
                    // hold them all.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // tag is reused to hold the current element count, which is also the index
                    // where new elements begin.
                    tag = this.items == null ? 0 : this.items.length;
                    MixedScalarItemMessage[] newArray = new MixedScalarItemMessage[(tag + arrayLength)];
                    if (tag != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, tag);
                    }
                    // Each element except the last is followed by reading the next tag, which the
                    // count guarantees is another 18; the last leaves its following tag for the
                    // outer loop. With 2 existing items and a run of 3, the array has 5 slots:
                    // slots 0-1 are copied and slots 2-4 are parsed.
                    for (i = tag; i < newArray.length - 1; i++) {
                        newArray[i] = new MixedScalarItemMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new MixedScalarItemMessage();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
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
        if (this.total != null) {
            output.writeInt32(1, this.total.intValue());
        }
        if (this.items != null && this.items.length > 0) {
            for (MixedScalarItemMessage element : this.items) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }
}
