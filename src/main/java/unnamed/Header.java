package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

/** Nano message nested in RootMessage, ItemContainer, ItemEntry and ItemOption. No code sets or reads a field of it yet, so parsing skips whatever it holds. */
public final class Header extends ExtendableMessageNano {

    @Override
    public Header mergeFrom(CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && storeUnknownField(input, tag));
        return this;
    }
}
