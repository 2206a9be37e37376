// Stand-in for outside code (protobuf-nano runtime): written from the project's callers.
package com.google.protobuf.nano;

/**
 * Type of ExtendableMessageNano.unknownFieldData. This stand-in skips unknown fields instead of
 * keeping them, so it holds nothing.
 */
public final class FieldArray {

    private FieldArray() {
    }
}
