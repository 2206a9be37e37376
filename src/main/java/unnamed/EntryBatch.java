/*
 * Holds one protobuf-nano message: an int64 at field 1, an int32 at field 2 and a repeated
 * Coordinate message at field 3. The two scalars are serialized only when their bits in
 * presenceBits are set, while entries is written whenever it holds non-null elements. mergeFrom
 * appends parsed entries to any already held rather than replacing them. writeTo and
 * computeSerializedSize both skip null elements, so their totals agree.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class EntryBatch extends MessageNano {
    /**
     * Bit 1 marks timestamp and bit 2 sequence; entries has no bit and is judged by its contents.
     */
    public int presenceBits = 0;
    public long timestamp = 0L;
    public int sequence = 0;
    public Coordinate[] entries;

    public EntryBatch() {
        // Starts as the shared empty array, so entries is non-null after construction; the null
        // checks below cover callers that assign null later.
        this.entries = Coordinate.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }
        if ((this.presenceBits & 2) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.sequence);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (Coordinate coordinate : this.entries) {
                if (coordinate != null) {
                    serializedSize += CodedOutputByteBufferNano.computeMessageSize(3, coordinate);
                }
            }
        }
        return serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        int j;
        while (true) {
            int tag = input.readTag();
            // 8 is field 1 and 16 is field 2 as varints; 26 is field 3 as a length-delimited
            // message (3 times 8 plus 2).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.timestamp = input.readInt64();
                    this.presenceBits |= 1;
                    break;
                case 16:
                    this.sequence = input.readInt32();
                    this.presenceBits |= 2;
                    break;
                case 26:
                    // Counts how many field-3 tags follow back to back, including the one just
                    // read, then rewinds; e.g. 2 existing entries and 3 consecutive tags give an
                    // array of 5.
                    j = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int length = this.entries == null ? 0 : this.entries.length;
                    Coordinate[] newObjs = new Coordinate[(j + length)];
                    if (length != 0) {
                        System.arraycopy(this.entries, 0, newObjs, 0, length);
                    }
                    // Each entry but the last is followed by readTag to consume the next field-3
                    // tag. The last is not, so the outer loop's readTag reads the tag after the
                    // run. In the example, indices 2 and 3 go through this loop and index 4 is
                    // read below.
                    while (length < newObjs.length - 1) {
                        newObjs[length] = new Coordinate();
                        input.readMessage(newObjs[length]);
                        input.readTag();
                        length++;
                    }
                    newObjs[length] = new Coordinate();
                    input.readMessage(newObjs[length]);
                    this.entries = newObjs;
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
            output.writeInt32(2, this.sequence);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (Coordinate coordinate : this.entries) {
                if (coordinate != null) {
                    output.writeMessage(3, coordinate);
                }
            }
        }
        super.writeTo(output);
    }
}
