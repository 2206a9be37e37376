/*
 * Encodes protobuf fields into a caller-sized array: the static computeSize methods give a field's
 * byte count and the write methods emit the same bytes, so a buffer sized from computeSize, as
 * ProtoCopyable.serialize sizes it, is filled exactly. A nested message is written with its length
 * first, taken from cachedSize when that was computed and otherwise by sizing the message then.
 * Writing past the array's end raises ProtoParseException.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Writes protobuf wire format into a fixed byte array.
 */
public final class ProtoOutput {
    private static final int WIRE_VARINT = 0;
    private static final int WIRE_LENGTH_DELIMITED = 2;

    private final byte[] buffer;
    private int position;

    public ProtoOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    public static int computeTagSize(int field) {
        return computeVarintSize(field << 3);
    }

    /**
     * Counts seven-bit groups: 300 (0x12C) has bits above the low seven, shifts down to 2 and ends
     * at 2 bytes; 0 to 127 take 1 byte.
     */
    public static int computeVarintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeIntSizeNoTag(int value) {
        // Negative ints are sign-extended to ten bytes.
        return computeVarintSize(value);
    }

    /**
     * Maps signed values to unsigned ones so small magnitudes stay short: 0 gives 0, -1 gives 1, 1
     * gives 2, -2 gives 3.
     */
    public static long zigZagEncode(long value) {
        return (value << 1) ^ (value >> 63);
    }

    public static int computeSize(int field, long value) {
        return computeTagSize(field) + computeVarintSize(value);
    }

    public static int computeSize(int field, int value) {
        return computeTagSize(field) + computeIntSizeNoTag(value);
    }

    public static int computeSize(int field, String value) {
        return computeSize(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public static int computeSize(int field, byte[] value) {
        return computeTagSize(field) + computeVarintSize(value.length) + value.length;
    }

    public static int computeSize(int field, ProtoMessage value) {
        int size = value.getSerializedSize();
        return computeTagSize(field) + computeVarintSize(size) + size;
    }

    public void writeTag(int field, int wireType) throws ProtoParseException {
        writeRawVarint((field << 3) | wireType);
    }

    /**
     * Writes the low seven bits first, with the high bit set on every byte but the last: 300
     * becomes 0xAC then 0x02.
     */
    public void writeRawVarint(long value) throws ProtoParseException {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((int) value);
    }

    public void write(int field, long value) throws ProtoParseException {
        writeTag(field, WIRE_VARINT);
        writeRawVarint(value);
    }

    /**
     * The int widens to a long with its sign, so a negative value takes ten bytes, matching
     * computeIntSizeNoTag.
     */
    public void write(int field, int value) throws ProtoParseException {
        writeTag(field, WIRE_VARINT);
        writeRawVarint(value);
    }

    public void write(int field, String value) throws ProtoParseException {
        write(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public void write(int field, byte[] value) throws ProtoParseException {
        writeTag(field, WIRE_LENGTH_DELIMITED);
        writeRawVarint(value.length);
        for (byte b : value) {
            writeByte(b);
        }
    }

    public void write(int field, ProtoMessage value) throws ProtoParseException {
        writeTag(field, WIRE_LENGTH_DELIMITED);
        // getSerializedSize recomputes the size and stores it in cachedSize, so after a
        // computeSize pass the stored value is reused instead of walking the message again.
        writeRawVarint(value.cachedSize < 0 ? value.getSerializedSize() : value.cachedSize);
        value.writeTo(this);
    }

    private void writeByte(int value) throws ProtoParseException {
        if (position == buffer.length) {
            throw new ProtoParseException("Out of space: " + buffer.length + " bytes");
        }
        buffer[position++] = (byte) value;
    }
}
