package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * A call to a Play-services API, run by ApiClient once connected; its result reaches the callback
 * on the main thread.
 */
public abstract class ApiMethod implements PendingResult {
    final Api api;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Result result;
    private ResultCallback callback;
    private boolean delivered;

    protected ApiMethod(Api api) {
        this.api = api;
    }

    /** The result that reports this call failed with the given status. */
    protected abstract Result createFailure(Status status);

    /**
     * Runs the call against its API's service. A call with no wire format here is not served by
     * this client and fails.
     */
    protected void execute(IBinder service) {
        setFailedResult(new Status(ConnectionResult.API_UNAVAILABLE, api.name + " calls are not served"));
    }

    public final void setFailedResult(Status status) {
        setResult(createFailure(status));
    }

    public final synchronized void setResult(Result newResult) {
        if (result == null) {
            result = newResult;
            deliver();
        }
    }

    @Override
    public final synchronized void setResultCallback(ResultCallback resultCallback) {
        callback = resultCallback;
        deliver();
    }

    private void deliver() {
        if (result == null || callback == null || delivered) {
            return;
        }
        delivered = true;
        final ResultCallback target = callback;
        final Result answer = result;
        handler.post(() -> target.onResult(answer));
    }
}
