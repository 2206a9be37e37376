// Stand-in for outside code (protobuf-nano runtime): written from the project's callers and the protobuf wire format.
package com.google.protobuf.nano;

/** Wire-format helpers used by the generated messages. */
public final class WireFormatNano {

    static final int WIRETYPE_VARINT = 0;
    static final int WIRETYPE_FIXED64 = 1;
    static final int WIRETYPE_LENGTH_DELIMITED = 2;
    static final int WIRETYPE_START_GROUP = 3;
    static final int WIRETYPE_END_GROUP = 4;
    static final int WIRETYPE_FIXED32 = 5;
    static final int TAG_TYPE_BITS = 3;

    public static final float[] EMPTY_FLOAT_ARRAY = new float[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    private WireFormatNano() {
    }

    static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }

    /** Skips an unknown field whose tag was just read; false when the tag ends a group. */
    public static boolean parseUnknownField(CodedInputByteBufferNano input, int tag)
            throws InvalidProtocolBufferNanoException {
        return input.skipField(tag);
    }

    /**
     * Called right after a repeated field's tag was read: counts that value and the values of the
     * same tag that directly follow it, then returns to where it started, so nothing is consumed.
     */
    public static int getRepeatedFieldArrayLength(CodedInputByteBufferNano input, int tag)
            throws InvalidProtocolBufferNanoException {
        int start = input.getPosition();
        int count = 1;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindToPosition(start);
        return count;
    }
}
