// Stand-in for outside code (protobuf-nano runtime): written from the project's callers and the protobuf wire format.
package com.google.protobuf.nano;

import java.nio.charset.StandardCharsets;

/** Reads protobuf wire-format values from a byte array. */
public final class CodedInputByteBufferNano {

    private final byte[] buffer;
    private int pos;
    /** End of the readable bytes: the buffer's end or the end of the nested message being read. */
    private int limit;
    private int lastTag;

    CodedInputByteBufferNano(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.pos = offset;
        this.limit = offset + length;
    }

    /** Returns the next tag, or 0 at the end of the input (or of the current limit). */
    public int readTag() throws InvalidProtocolBufferNanoException {
        if (pos == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        // Rejects any tag with field number 0, while protobuf-nano throws only when the whole tag
        // is 0.
        if ((lastTag >>> WireFormatNano.TAG_TYPE_BITS) == 0) {
            throw new InvalidProtocolBufferNanoException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    void checkLastTagWas(int value) throws InvalidProtocolBufferNanoException {
        if (lastTag != value) {
            throw new InvalidProtocolBufferNanoException("Protocol message end-group tag did not match expected tag.");
        }
    }

    public int readInt32() throws InvalidProtocolBufferNanoException {
        return readRawVarint32();
    }

    public long readInt64() throws InvalidProtocolBufferNanoException {
        return readRawVarint64();
    }

    public float readFloat() throws InvalidProtocolBufferNanoException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    public double readDouble() throws InvalidProtocolBufferNanoException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    public boolean readBool() throws InvalidProtocolBufferNanoException {
        return readRawVarint64() != 0;
    }

    public String readString() throws InvalidProtocolBufferNanoException {
        int size = readRawVarint32();
        checkAvailable(size);
        String result = new String(buffer, pos, size, StandardCharsets.UTF_8);
        pos += size;
        return result;
    }

    /** Reads a length-delimited nested message into msg. */
    public void readMessage(MessageNano msg) throws InvalidProtocolBufferNanoException {
        // No nesting-depth limit here, unlike protobuf-nano, which throws past its recursion
        // limit.
        int oldLimit = pushLimit(readRawVarint32());
        MessageNano.parse(msg, this);
        // The nested message must end with its length, not with an end-group tag.
        checkLastTagWas(0);
        popLimit(oldLimit);
    }

    /** Reads a varint and keeps its low 32 bits (negative int32 values take ten bytes). */
    public int readRawVarint32() throws InvalidProtocolBufferNanoException {
        return (int) readRawVarint64();
    }

    long readRawVarint64() throws InvalidProtocolBufferNanoException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferNanoException("CodedInputStream encountered a malformed varint.");
    }

    private int readRawLittleEndian32() throws InvalidProtocolBufferNanoException {
        checkAvailable(4);
        int result = (buffer[pos] & 0xFF) | (buffer[pos + 1] & 0xFF) << 8
                | (buffer[pos + 2] & 0xFF) << 16 | (buffer[pos + 3] & 0xFF) << 24;
        pos += 4;
        return result;
    }

    private long readRawLittleEndian64() throws InvalidProtocolBufferNanoException {
        long low = readRawLittleEndian32() & 0xFFFFFFFFL;
        long high = readRawLittleEndian32() & 0xFFFFFFFFL;
        return low | high << 32;
    }

    private byte readRawByte() throws InvalidProtocolBufferNanoException {
        checkAvailable(1);
        return buffer[pos++];
    }

    private void checkAvailable(int size) throws InvalidProtocolBufferNanoException {
        if (size < 0) {
            throw new InvalidProtocolBufferNanoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        if (size > limit - pos) {
            throw new InvalidProtocolBufferNanoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
    }

    /** Limits reading to the next byteLimit bytes; returns the old limit for popLimit. */
    public int pushLimit(int byteLimit) throws InvalidProtocolBufferNanoException {
        checkAvailable(byteLimit);
        int oldLimit = limit;
        limit = pos + byteLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        limit = oldLimit;
    }

    /**
     * Absolute index into the buffer, unlike protobuf-nano, which counts from the start offset.
     */
    int getPosition() {
        return pos;
    }

    /**
     * Unchecked here; protobuf-nano throws IllegalArgumentException for a position beyond the
     * current one or negative.
     */
    void rewindToPosition(int position) {
        pos = position;
    }

    /** Skips the value of the tag just read; false when the tag is an end-group tag. */
    boolean skipField(int tag) throws InvalidProtocolBufferNanoException {
        switch (tag & 7) {
            case WireFormatNano.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WireFormatNano.WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WireFormatNano.WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WireFormatNano.WIRETYPE_START_GROUP:
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next));
                checkLastTagWas(WireFormatNano.makeTag(tag >>> WireFormatNano.TAG_TYPE_BITS,
                        WireFormatNano.WIRETYPE_END_GROUP));
                return true;
            case WireFormatNano.WIRETYPE_END_GROUP:
                return false;
            case WireFormatNano.WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new InvalidProtocolBufferNanoException("Protocol message tag had invalid wire type.");
        }
    }

    private void skipRawBytes(int size) throws InvalidProtocolBufferNanoException {
        checkAvailable(size);
        pos += size;
    }
}
