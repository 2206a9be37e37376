// Stand-in for outside code (phone description protos): written from the project's callers as a
// protobuf-nano message. The project sets and reads none of its fields, so it carries none.
package com.google.vrtoolkit.cardboard.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/** Messages that describe a phone. */
public final class Phone {

    private Phone() {
    }

    /** Display parameters of a phone. */
    public static final class PhoneParams extends MessageNano {

        @Override
        public PhoneParams mergeFrom(CodedInputByteBufferNano input)
                throws InvalidProtocolBufferNanoException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
