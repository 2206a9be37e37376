/*
 * Serializes and parses the ControllerInfo protobuf-nano message. computeSerializedSize and
 * writeTo walk the same seven fields in field-number order, skip null ones, and then account for
 * the unknown fields kept by the extendable base. mergeFrom reads tags until the input ends and
 * fills the matching fields. The nested AppInfo and ControllerStatus messages are sized, written
 * and read through their own methods.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Nano message in field 13 of ControllerEvent: the app an event is about, a logged value and the
 * event's category, a controller's error code and status, a step number and a permission's
 * code. A null field is not written.
 */
public final class ControllerInfo extends ExtendableMessageNano {

    public AppInfo appInfo = null;

    public Integer value = null;

    public Integer category = null;

    public Integer errorCode = null;

    public ControllerStatus status = null;

    public Integer step = null;

    public Integer permission = null;

    /**
     * The size must match what writeTo emits byte for byte, because the nano runtime sizes its
     * output buffer from it. A field added to one method needs the same field in the other.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (appInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, appInfo);
        }
        if (value != null) {
            // A negative int32 is encoded as a ten-byte varint, so a value of -1 in field 2 costs
            // 1 tag byte plus 10 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(2, value);
        }
        if (category != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, category);
        }
        if (errorCode != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, errorCode);
        }
        if (status != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, status);
        }
        if (step != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, step);
        }
        if (permission != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, permission);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (appInfo != null) {
            output.writeMessage(1, appInfo);
        }
        if (value != null) {
            output.writeInt32(2, value);
        }
        if (category != null) {
            output.writeInt32(3, category);
        }
        if (errorCode != null) {
            output.writeInt32(4, errorCode);
        }
        if (status != null) {
            output.writeMessage(5, status);
        }
        if (step != null) {
            output.writeInt32(6, step);
        }
        if (permission != null) {
            output.writeInt32(7, permission);
        }
        // Unknown fields stored during parsing are written after the known ones, so they survive a
        // parse-and-write round trip.
        super.writeTo(output);
    }

    @Override
    public ControllerInfo mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            // A tag is the field number shifted left by 3, ORed with the wire type. For example,
            // 10 = 1<<3|2 is field 1 length-delimited, 16 = 2<<3|0 is field 2 varint, and 42 =
            // 5<<3|2 is field 5 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                    return this;
                case 10:
                    // A repeated occurrence of a message field merges into the existing object
                    // instead of replacing it, as protobuf requires.
                    if (appInfo == null) {
                        appInfo = new AppInfo();
                    }
                    input.readMessage(appInfo);
                    break;
                case 16:
                    // A later occurrence of a scalar field overwrites the value read earlier.
                    value = input.readInt32();
                    break;
                case 24:
                    category = input.readInt32();
                    break;
                case 32:
                    errorCode = input.readInt32();
                    break;
                case 42:
                    if (status == null) {
                        status = new ControllerStatus();
                    }
                    input.readMessage(status);
                    break;
                case 48:
                    step = input.readInt32();
                    break;
                case 56:
                    permission = input.readInt32();
                    break;
                default:
                    // storeUnknownField keeps the field in the unknown-field data. A false result,
                    // as for an end-group tag, ends this message.
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
