package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/**
 * Nano message in field 13 of ControllerEvent: the app an event is about, a logged value and the
 * event's category. A null field is not written.
 */
public final class ControllerInfo extends ExtendableMessageNano {

    public AppInfo appInfo = null;

    public Integer value = null;

    public Integer category = null;

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (appInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, appInfo);
        }
        if (value != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, value);
        }
        if (category != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, category);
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
        super.writeTo(output);
    }

    @Override
    public ControllerInfo mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (appInfo == null) {
                        appInfo = new AppInfo();
                    }
                    input.readMessage(appInfo);
                    break;
                case 16:
                    value = input.readInt32();
                    break;
                case 24:
                    category = input.readInt32();
                    break;
                default:
                    if (!storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
