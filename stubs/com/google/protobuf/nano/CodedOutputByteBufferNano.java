// Stand-in for outside code (protobuf-nano runtime): written from the project's callers and the protobuf wire format.
package com.google.protobuf.nano;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes protobuf wire-format values into a byte array of fixed size, and computes their sizes. */
public final class CodedOutputByteBufferNano {

    /** Raised when a write does not fit into the rest of the array. */
    public static class OutOfSpaceException extends IOException {

        OutOfSpaceException(int position, int limit) {
            super("Out of space writing a protocol message at position " + position + " of " + limit + ".");
        }
    }

    private final byte[] buffer;
    private int pos;

    /**
     * This stub always writes from index 0 to the array's end; the library also offers an offset
     * and a length through newInstance.
     */
    CodedOutputByteBufferNano(byte[] buffer) {
        this.buffer = buffer;
    }

    void checkNoSpaceLeft() {
        if (pos != buffer.length) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    // Sizes.

    private static int computeTagSize(int fieldNumber) {
        return computeRawVarint32Size(WireFormatNano.makeTag(fieldNumber, 0));
    }

    public static int computeRawVarint32Size(int value) {
        return computeRawVarint64Size(value & 0xFFFFFFFFL);
    }

    private static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        // A negative int32 is sign-extended to a ten-byte varint.
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeFloatSize(int fieldNumber, float value) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeDoubleSize(int fieldNumber, double value) {
        return computeTagSize(fieldNumber) + 8;
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeRawVarint32Size(length) + length;
    }

    public static int computeMessageSize(int fieldNumber, MessageNano value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
    }

    // Writes.

    private void writeTag(int fieldNumber, int wireType) throws OutOfSpaceException {
        writeRawVarint32(WireFormatNano.makeTag(fieldNumber, wireType));
    }

    public void writeInt32(int fieldNumber, int value) throws OutOfSpaceException {
        writeTag(fieldNumber, WireFormatNano.WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeInt64(int fieldNumber, long value) throws OutOfSpaceException {
        writeTag(fieldNumber, WireFormatNano.WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeFloat(int fieldNumber, float value) throws OutOfSpaceException {
        writeTag(fieldNumber, WireFormatNano.WIRETYPE_FIXED32);
        writeFloatNoTag(value);
    }

    public void writeFloatNoTag(float value) throws OutOfSpaceException {
        writeRawLittleEndian(Float.floatToIntBits(value), 4);
    }

    public void writeDouble(int fieldNumber, double value) throws OutOfSpaceException {
        writeTag(fieldNumber, WireFormatNano.WIRETYPE_FIXED64);
        writeRawLittleEndian(Double.doubleToLongBits(value), 8);
    }

    public void writeBool(int fieldNumber, boolean value) throws OutOfSpaceException {
        writeTag(fieldNumber, WireFormatNano.WIRETYPE_VARINT);
        writeRawByte(value ? 1 : 0);
    }

    public void writeString(int fieldNumber, String value) throws OutOfSpaceException {
        writeTag(fieldNumber, WireFormatNano.WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeRawVarint32(bytes.length);
        if (bytes.length > buffer.length - pos) {
            throw new OutOfSpaceException(pos, buffer.length);
        }
        System.arraycopy(bytes, 0, buffer, pos, bytes.length);
        pos += bytes.length;
    }

    public void writeMessage(int fieldNumber, MessageNano value) throws OutOfSpaceException {
        writeTag(fieldNumber, WireFormatNano.WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.getCachedSize());
        value.writeTo(this);
    }

    public void writeRawVarint32(int value) throws OutOfSpaceException {
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    private void writeRawVarint64(long value) throws OutOfSpaceException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeRawLittleEndian(long value, int bytes) throws OutOfSpaceException {
        for (int i = 0; i < bytes; i++) {
            writeRawByte((int) (value >>> (8 * i)));
        }
    }

    private void writeRawByte(int value) throws OutOfSpaceException {
        if (pos == buffer.length) {
            throw new OutOfSpaceException(pos, buffer.length);
        }
        buffer[pos++] = (byte) value;
    }
}
