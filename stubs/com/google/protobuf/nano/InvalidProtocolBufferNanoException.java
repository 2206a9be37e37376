// Stand-in for outside code (protobuf-nano runtime): written from the project's callers and the protobuf wire format.
package com.google.protobuf.nano;

import java.io.IOException;

/** Raised when bytes being parsed are truncated or are not a valid protobuf encoding. */
public class InvalidProtocolBufferNanoException extends IOException {

    public InvalidProtocolBufferNanoException(String message) {
        super(message);
    }
}
