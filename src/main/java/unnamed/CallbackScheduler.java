package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Singleton that posts delayed timeout messages for the current request on the main looper.
 */
public final class CallbackScheduler {

    /**
     * Each call to schedule pushes the timeout out by this many milliseconds from the call time.
     */
    private static final int DELAY_MS = 2750;
    public final Object lock = new Object();
    private final Handler handler;
    public TimeoutRequest current;
    /**
     * Created lazily with no locking, so getInstance is expected to be called from one thread.
     */
    private static CallbackScheduler instance = null;

    private CallbackScheduler() {
        // Messages sent through this handler are delivered to the callback on the main looper.
        Handler.Callback callback = new TimeoutCallback(this);
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public static CallbackScheduler getInstance() {
        if (instance == null) {
            instance = new CallbackScheduler();
        }
        return instance;
    }

    /**
     * Replaces any pending message for the request with a new delayed one.
     *
     * @param request the request to time out
     */
    public final void schedule(TimeoutRequest request) {
        // Removing by request token first keeps at most one pending timeout per request, so
        // repeated calls restart the delay instead of stacking.
        handler.removeCallbacksAndMessages(request);
        // The request is both the message object and the token the removal above matches on.
        handler.sendMessageDelayed(Message.obtain(handler, 0, request), (long) CallbackScheduler.DELAY_MS);
    }

    /**
     * Cancel the pending timeout if the given owner holds the current request.
     */
    public final void cancelFor(ConnectionOwner owner) {
        synchronized (lock) {
            if (isCurrent(owner)) {
                // Only the current request's messages are removed, and only when the owner
                // matches.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    /**
     * Clears pending messages for the request if its owner is still alive.
     */
    final boolean onTimeout(TimeoutRequest request, int id) {
        // The owner is held weakly, so a collected owner yields null and the timeout is reported
        // as unhandled.
        TimeoutRequest timeoutRequest = (TimeoutRequest) request;
        ConnectionOwner owner = (ConnectionOwner) timeoutRequest.ownerRef.get();

        if (owner != null) {
            handler.removeCallbacksAndMessages(request);
            return true;
        }

        return false;
    }

    /**
     * Reschedules the current request if the given owner holds it.
     */
    public final void reschedule(ConnectionOwner owner) {
        synchronized (lock) {
            if (isCurrent(owner)) {
                // Runs under the lock, so current cannot change between the owner check and the
                // reschedule.
                schedule(current);
            }
        }
    }

    public final boolean isPending(ConnectionOwner owner) {
        boolean pending = false;
        synchronized (lock) {
            if (isCurrent(owner)) {
                pending = true;
            }
        }
        return pending;
    }

    /**
     * Reads current without taking the lock, so callers that need a stable answer call it inside
     * synchronized (lock).
     */
    public final boolean isCurrent(ConnectionOwner owner) {
        boolean matches = false;
        if (current != null) {
            TimeoutRequest timeoutRequest = current;
            // Ownership is compared by identity on the weakly held owner, and a null owner never
            // matches.
            if (owner != null && timeoutRequest.ownerRef.get() == owner) {
                matches = true;
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }
}
