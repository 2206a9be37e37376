/*
 * Message holding one optional int as field 1, with -1 meaning unset; its size, output, equality
 * and hash all build on that value plus any unknown fields.
 */
package unnamed;

public final class IntField extends ProtoMessage implements Cloneable {
    private int intValue;

    public IntField() {
        // -1 marks the value as unset; writeTo skips it, so an actual value of -1 cannot be sent.
        intValue = -1;
        unknownFields = null;
        cachedSize = -1;
    }

    /**
     * There is nothing nested to clone, so the base copy is enough.
     */
    private IntField deepCopy() {
        try {
            return (IntField) super.copy();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Uses the same condition as writeTo, so the counted size matches the output.
        if (intValue != -1) {
            return computeSerializedSize + ProtoOutput.computeSize(1, intValue);
        }
        return computeSerializedSize;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws ProtoParseException {
        if (intValue != -1) {
            output.write(1, intValue);
        }
        super.writeTo(output);
    }

    @Override
    public final ProtoMessage copy() {
        return (IntField) clone();
    }

    @Override
    public final ProtoCopyable copyMessage() {
        return (IntField) clone();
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
        if (!(o instanceof IntField)) {
            return false;
        }
        IntField intField = (IntField) o;
        if (intValue != intField.intValue) {
            return false;
        }
        if (unknownFields == null || unknownFields.isEmpty()) {
            return intField.unknownFields == null || intField.unknownFields.isEmpty();
        } else {
            return unknownFields.equals(intField.unknownFields);
        }
    }

    @Override
    public final int hashCode() {
        // With no unknown fields the hash is ((classHash + 527) * 31 + intValue) * 31.
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + intValue) * 31;
        return ((unknownFields == null || unknownFields.isEmpty()) ? 0 : unknownFields.hashCode()) + hashCode;
    }
}
