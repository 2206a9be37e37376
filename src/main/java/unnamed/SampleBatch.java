/*
 * Holds one protobuf-nano message: an int64 at field 1, two int32 values at fields 2 and 3, and a
 * repeated float list at field 4. The scalars are guarded by presenceBits. The float list is
 * written whenever it is non-empty, always packed as one length-delimited block. mergeFrom accepts
 * the packed form (tag 34) and the one-float-per-tag form (tag 37), appending to any floats
 * already held.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SampleBatch extends MessageNano {
    /**
     * Bit 1 marks timestamp, bit 2 sourceId and bit 4 flags; samples has no bit and is judged by
     * its length.
     */
    private int presenceBits = 0;
    private long timestamp = 0L;
    private int sourceId = 0;
    private int flags = 0;
    private float[] samples;

    public SampleBatch() {
        super();
        // Starts as the library's shared empty float array, which computeSerializedSize and
        // writeTo treat as absent.
        this.samples = WireFormatNano.EMPTY_FLOAT_ARRAY;
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }
        if ((this.presenceBits & 2) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.sourceId);
        }
        if ((this.presenceBits & 4) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(3, this.flags);
        }
        if (this.samples != null && this.samples.length > 0) {
            // The packed size is 4 bytes per float, plus one byte for tag 34 and a varint for the
            // byte count; e.g. 3 floats give 12 + 1 + 1 = 14 bytes.
            int length = this.samples.length * 4;
            return (serializedSize + length) + 1 + CodedOutputByteBufferNano.computeRawVarint32Size(length);
        }
        return serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        int j;
        float[] newArray;
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.timestamp = input.readInt64();
                    this.presenceBits |= 1;
                    break;
                case 16:
                    this.sourceId = input.readInt32();
                    this.presenceBits |= 2;
                    break;
                case 24:
                    this.flags = input.readInt32();
                    this.presenceBits |= 4;
                    break;
                case 34:
                    // Packed form: reads the byte count and limits reading to it, so the loop
                    // cannot run into the fields that follow; popLimit restores the outer limit
                    // afterwards. The float count is bytes / 4, e.g. 12 bytes append 3 floats.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int length2 = length / 4;
                    j = this.samples == null ? 0 : this.samples.length;
                    float[] newArray2 = new float[(length2 + j)];
                    if (j != 0) {
                        System.arraycopy(this.samples, 0, newArray2, 0, j);
                    }
                    while (j < newArray2.length) {
                        newArray2[j] = input.readFloat();
                        j++;
                    }
                    this.samples = newArray2;
                    input.popLimit(limit);
                    break;
                case 37:
                    // Unpacked form, parsed like the repeated messages in EntryBatch: it counts
                    // consecutive tag-37 entries, consumes each following tag except after the
                    // last, and appends the floats to those already held.
                    j = WireFormatNano.getRepeatedFieldArrayLength(input, 37);
                    int length3 = this.samples == null ? 0 : this.samples.length;
                    newArray = new float[(j + length3)];
                    if (length3 != 0) {
                        System.arraycopy(this.samples, 0, newArray, 0, length3);
                    }
                    while (length3 < newArray.length - 1) {
                        newArray[length3] = input.readFloat();
                        input.readTag();
                        length3++;
                    }
                    newArray[length3] = input.readFloat();
                    this.samples = newArray;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if ((this.presenceBits & 1) != 0) {
            output.writeInt64(1, this.timestamp);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeInt32(2, this.sourceId);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeInt32(3, this.flags);
        }
        if (this.samples != null && this.samples.length > 0) {
            int length = this.samples.length;
            // Tag 34 and the byte count are written by hand in the same packed layout that
            // computeSerializedSize counted.
            output.writeRawVarint32(34);
            output.writeRawVarint32(length * 4);
            for (float writeFloatNoTag : this.samples) {
                output.writeFloatNoTag(writeFloatNoTag);
            }
        }
        super.writeTo(output);
    }
}
