package unnamed;

import java.lang.ref.WeakReference;

/**
 * A pending auto-dismiss of the snackbar whose manager callback is the owner; the owner is held
 * weakly so that a snackbar that is gone doesn't stay alive through its timeout.
 */
public final class TimeoutRequest {
    /** The anim that slides a snackbar out where view property animations are missing. */
    public static final int e = com.google.vr.vrcore.R.anim.snackbar_out;

    final WeakReference<ConnectionOwner> ownerRef;

    TimeoutRequest(ConnectionOwner owner) {
        // Only a weak reference is kept. get() returns null once the owner is collected, so
        // readers must check it.
        ownerRef = new WeakReference<>(owner);
    }
}
