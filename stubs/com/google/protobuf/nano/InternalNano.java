// Stand-in for outside code (protobuf-nano runtime): written from the project's callers.
package com.google.protobuf.nano;

/** Shared state of generated messages. */
public final class InternalNano {

    /** Guards the lazy creation of the messages' shared empty arrays. */
    public static final Object LAZY_INIT_LOCK = new Object();

    private InternalNano() {
    }
}
