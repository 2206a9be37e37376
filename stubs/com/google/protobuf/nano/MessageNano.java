// Stand-in for outside code (protobuf-nano runtime): written from the project's callers and the protobuf wire format.
package com.google.protobuf.nano;

import java.io.IOException;

/** Base of the generated messages: size computation, serialisation and parsing entry points. */
public abstract class MessageNano {

    /** Serialized size from the last computation, or -1 when not yet computed. */
    protected volatile int cachedSize = -1;

    /** Size of the fields this class writes; subclasses add theirs to it. */
    protected int computeSerializedSize() {
        return 0;
    }

    /** Writes the fields of this class; subclasses write theirs and then call it. */
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
    }

    /** Reads fields from input until its end (tag 0) or an end-group tag. */
    public abstract MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException;

    @Override
    public MessageNano clone() throws CloneNotSupportedException {
        return (MessageNano) super.clone();
    }

    /** Computes the size afresh (nested sizes too) and caches it. */
    int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    /** The cached size, computed if it is not known yet. */
    int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public static byte[] toByteArray(MessageNano msg) {
        byte[] result = new byte[msg.getSerializedSize()];
        try {
            CodedOutputByteBufferNano output = new CodedOutputByteBufferNano(result);
            msg.writeTo(output);
            output.checkNoSpaceLeft();
        } catch (CodedOutputByteBufferNano.OutOfSpaceException e) {
            // The array has exactly the computed size, so this means the message's size and writeTo disagree.
            throw new IllegalStateException("Serialized size does not match the bytes written", e);
        }
        return result;
    }

    public static <T extends MessageNano> T mergeFrom(T msg, byte[] data) throws InvalidProtocolBufferNanoException {
        CodedInputByteBufferNano input = new CodedInputByteBufferNano(data, 0, data.length);
        parse(msg, input);
        // A message at the top level ends with the input, not with an end-group tag.
        input.checkLastTagWas(0);
        return msg;
    }

    /** Runs msg.mergeFrom, narrowing its declared IOException to the parse error. */
    static void parse(MessageNano msg, CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        try {
            msg.mergeFrom(input);
        } catch (InvalidProtocolBufferNanoException e) {
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferNanoException wrapped = new InvalidProtocolBufferNanoException(e.getMessage());
            wrapped.initCause(e);
            throw wrapped;
        }
    }
}
