/*
 * Holds one protobuf-nano message: an int32 at field 1 and floats at fields 2 and 3, each tracked
 * by a bit in presenceBits. mergeFrom sets a field's bit as it reads that field.
 * computeSerializedSize and writeTo handle only fields whose bit is set, so both must test the
 * same bits for the computed size to match the bytes written. EntryBatch uses emptyArray as the
 * starting value of its repeated field 3.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class Coordinate extends MessageNano {
    /**
     * Zero-length array created once; volatile so a thread that sees it non-null in emptyArray
     * also sees the finished array.
     */
    private static volatile Coordinate[] emptyArrayCache;
    /**
     * Bit 1 marks index, bit 2 scaleX and bit 4 scaleY; a value assigned without setting its bit
     * is not serialized.
     */
    public int presenceBits = 0;
    private int index = 0;
    public float scaleX = 0.0f;
    public float scaleY = 0.0f;

    public Coordinate() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    public static Coordinate[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new Coordinate[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
        }
        if ((this.presenceBits & 2) != 0) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(2, this.scaleX);
        }
        if ((this.presenceBits & 4) != 0) {
            return serializedSize + CodedOutputByteBufferNano.computeFloatSize(3, this.scaleY);
        }
        return serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.readTag();
            // A tag is field number times 8 plus wire type: 8 is field 1 as a varint, 21 and 29
            // are fields 2 and 3 as fixed 32-bit values, and 0 is end of input.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.index = input.readInt32();
                    this.presenceBits |= 1;
                    break;
                case 21:
                    this.scaleX = input.readFloat();
                    this.presenceBits |= 2;
                    break;
                case 29:
                    this.scaleY = input.readFloat();
                    this.presenceBits |= 4;
                    break;
                default:
                    // Unrecognized fields are skipped and not kept; false means an end-group tag,
                    // which ends this message.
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
            output.writeInt32(1, this.index);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeFloat(2, this.scaleX);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeFloat(3, this.scaleY);
        }
        super.writeTo(output);
    }
}
