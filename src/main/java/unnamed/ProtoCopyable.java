package unnamed;

/**
 * A message that knows its encoded size and writes itself in the protobuf wire format.
 */
public abstract class ProtoCopyable {
    /** The encoded size, or -1 before it is computed. */
    protected volatile int cachedSize = -1;

    protected int computeSerializedSize() {
        return 0;
    }

    public final int getSerializedSize() {
        // Recomputed on every call. The cached value is what ProtoOutput writes as a nested
        // message's length.
        cachedSize = computeSerializedSize();
        return cachedSize;
    }

    public void writeTo(ProtoOutput output) throws ProtoParseException {
    }

    public abstract ProtoCopyable copyMessage();

    public static byte[] serialize(ProtoCopyable message) {
        // The buffer is exactly the computed size. Writing more than that throws out of space,
        // which becomes IllegalStateException.
        byte[] bytes = new byte[message.getSerializedSize()];
        try {
            message.writeTo(new ProtoOutput(bytes));
        } catch (ProtoParseException e) {
            throw new IllegalStateException("Serializing to a byte array threw an exception", e);
        }
        return bytes;
    }
}
