// Stand-in for outside code (protobuf-nano runtime): written from the project's callers and the protobuf wire format.
package com.google.protobuf.nano;

/**
 * Base of the generated messages that may carry unknown fields. The project never reads them, so
 * this stand-in skips them while parsing and writes none.
 */
public abstract class ExtendableMessageNano extends MessageNano {

    protected FieldArray unknownFieldData;

    @Override
    protected int computeSerializedSize() {
        return super.computeSerializedSize();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        super.writeTo(output);
    }

    /** Skips the field of the given tag; false when the tag ends a group. */
    protected final boolean storeUnknownField(CodedInputByteBufferNano input, int tag)
            throws InvalidProtocolBufferNanoException {
        return input.skipField(tag);
    }
}
