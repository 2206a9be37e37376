package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/** Nano message in field 13 of ControllerEvent. No code sets or reads a field of it yet, so parsing skips whatever it holds. */
public final class ControllerInfo extends ExtendableMessageNano {

    @Override
    public ControllerInfo mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && storeUnknownField(input, tag));
        return this;
    }
}
