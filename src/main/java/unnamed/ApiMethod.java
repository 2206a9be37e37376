package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A call to a Play-services API, run by ApiClient once connected; its result reaches the callback
 * on the main thread.
 */
public abstract class ApiMethod implements PendingApiResult {
    final Api api;
    /**
     * Results are posted to the main looper, whatever thread sets them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<CallCompletionListener> completionListeners = new ArrayList<>();
    private Result result;
    private ResultCallback callback;
    private boolean delivered;

    protected ApiMethod(Api api) {
        this.api = api;
    }

    /** The client that will run the call is given to ApiClient.enqueue. */
    protected ApiMethod(Api api, ApiClient apiClient) {
        this(api);
    }

    /** The result that reports this call failed with the given status. */
    protected abstract Result createFailure(Status status);

    /**
     * Runs the call against its API's connection. A call with no wire format here is not served by
     * this client and fails.
     */
    protected void execute(ApiConnection connection) {
        setFailedResult(new Status(ConnectionResult.API_UNAVAILABLE, api.name + " calls are not served"));
    }

    public final void setFailedResult(Status status) {
        setResult(createFailure(status));
    }

    public final void setResult(Result newResult) {
        ArrayList<CallCompletionListener> listeners;
        synchronized (this) {
            // Only the first result counts; a later one, such as a failure after a success, is
            // dropped.
            if (result != null) {
                return;
            }
            result = newResult;
            // Wakes callers blocked in await.
            notifyAll();
            deliver();
            listeners = new ArrayList<>(completionListeners);
        }
        // Listeners run outside the lock, on the thread that set the result.
        for (CallCompletionListener listener : listeners) {
            listener.onComplete();
        }
    }

    public final synchronized void addCompletionListener(CallCompletionListener listener) {
        completionListeners.add(listener);
    }

    @Override
    public final synchronized void setResultCallback(ResultCallback resultCallback) {
        callback = resultCallback;
        // A callback set after the result still gets it, once.
        deliver();
    }

    /** Waits, off the main thread, for the result; null when none came in time. */
    @Override
    public final synchronized Result await(long timeout, TimeUnit unit) {
        // With a timeout of zero or less, the current result is returned at once without waiting.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        long left;
        while (result == null && (left = deadline - System.nanoTime()) > 0) {
            try {
                TimeUnit.NANOSECONDS.timedWait(this, left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return result;
    }

    private void deliver() {
        if (result == null || callback == null || delivered) {
            return;
        }
        // The result reaches a callback at most once; a callback set after the first delivery is
        // never called.
        delivered = true;
        // Copied to locals so the posted task reads no fields outside the lock.
        final ResultCallback target = callback;
        final Result answer = result;
        handler.post(() -> target.onResult(answer));
    }
}
