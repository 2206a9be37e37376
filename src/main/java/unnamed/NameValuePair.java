/*
 * Message holding a name string as field 1 and a value string as field 2, each omitted when it
 * equals "", along with any unknown fields. Its size, output, copy, equality and hash follow the
 * same pattern as the other messages here. emptyArray supplies one shared zero-length array, which
 * ClientLogEvent uses as its default entries.
 */
package unnamed;

public final class NameValuePair extends ProtoMessage implements Cloneable {
    /**
     * volatile, so a thread that skips the lock still sees the array created inside it.
     */
    private static volatile NameValuePair[] emptyArray;
    private String name;
    private String value;

    public NameValuePair() {
        name = "";
        value = "";
        unknownFields = null;
        cachedSize = -1;
    }

    public static NameValuePair[] emptyArray() {
        // Double-checked: the second test under the lock stops two threads that both saw null from
        // creating two arrays.
        if (emptyArray == null) {
            synchronized (ArrayUtils.LOCK) {
                if (emptyArray == null) {
                    emptyArray = new NameValuePair[0];
                }
            }
        }
        return emptyArray;
    }

    private NameValuePair deepCopy() {
        // Both fields are strings, so no nested cloning is needed.
        try {
            return (NameValuePair) super.copy();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // A string equal to "" is not counted, matching writeTo.
        if (!name.equals("")) {
            computeSerializedSize += ProtoOutput.computeSize(1, name);
        }
        if (!value.equals("")) {
            return computeSerializedSize + ProtoOutput.computeSize(2, value);
        }
        return computeSerializedSize;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws ProtoParseException {
        // Writes in the same order, and under the same conditions, that computeSerializedSize
        // counts.
        if (!name.equals("")) {
            output.write(1, name);
        }
        if (!value.equals("")) {
            output.write(2, value);
        }
        super.writeTo(output);
    }

    @Override
    public final ProtoMessage copy() {
        return (NameValuePair) clone();
    }

    @Override
    public final ProtoCopyable copyMessage() {
        return (NameValuePair) clone();
    }

    @Override
    public final Object clone() {
        return deepCopy();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NameValuePair)) {
            return false;
        }
        NameValuePair nameValuePair = (NameValuePair) o;
        // Strings are compared with null handled, although the constructor sets both to "".
        if (name == null) {
            if (nameValuePair.name != null) {
                return false;
            }
        } else if (!name.equals(nameValuePair.name)) {
            return false;
        }
        if (value == null) {
            if (nameValuePair.value != null) {
                return false;
            }
        } else if (!value.equals(nameValuePair.value)) {
            return false;
        }
        // A null unknownFields and an empty one are treated as equal.
        if (unknownFields == null || unknownFields.isEmpty()) {
            return nameValuePair.unknownFields == null || nameValuePair.unknownFields.isEmpty();
        } else {
            return unknownFields.equals(nameValuePair.unknownFields);
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = (getClass().getName().hashCode() + 527) * 31;
        int hashCode2 = name == null ? 0 : name.hashCode();
        hashCode = (hashCode + hashCode2) * 31;
        int hashCode3 = value == null ? 0 : value.hashCode();
        if (!(unknownFields == null || unknownFields.isEmpty())) {
            i = unknownFields.hashCode();
        }
        // With no unknown fields the result is (((classHash + 527) * 31 + nameHash) * 31 +
        // valueHash) * 31.
        return ((hashCode + hashCode3) * 31) + i;
    }
}
