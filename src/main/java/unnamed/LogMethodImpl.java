/*
 * A call that serializes one event before sending it to the logging service, and reports a failure
 * during serialization as a Status.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.Status;

final class LogMethodImpl extends ClearcutCall {
    private final LogEventParcelable logEvent;

    LogMethodImpl(LogEventParcelable log, ApiClient apiClient) {
        super(apiClient);
        logEvent = log;
    }

    @Override
    protected final ApiResult createFailure(Status status) {
        // The failure Status itself serves as the result.
        return status;
    }

    @Override
    protected final void execute(ApiConnection anyClient) {
        ClearcutClient clearcutClient = (ClearcutClient) anyClient;
        // Receives the service's answer and completes this call with it.
        StatusCallback statusCallback = new StatusCallback(this);
        try {
            LogEventParcelable log = logEvent;
            // extensionBytes is filled from j.b() only when j is set and extensionBytes is still
            // empty, so a value already present is kept; payloadBytes below follows the same rule
            // with k.
            if (!(log.j == null || log.i.extensionBytes.length != 0 || log.j == null)) {
                log.i.extensionBytes = log.j.b();
            }
            if (!(log.k == null || log.i.payloadBytes.length != 0 || log.k == null)) {
                log.i.payloadBytes = log.k.b();
            }
            // Serializing before the remote call means a thrown RuntimeException ends the call
            // with a failed result and nothing is sent.
            log.c = ProtoCopyable.serialize(log.i);
        } catch (RuntimeException e) {
            Log.e("ClearcutLoggerApiImpl", "derived ClearcutLogger.MessageProducer ", e);
            setFailedResult(new Status(10, "MessageProducer"));
            return;
        }
        ((ClearcutService) clearcutClient.getService()).logEvent(statusCallback, logEvent);
    }

    @Override
    public final boolean equals(Object obj) {
        return !(obj instanceof LogMethodImpl) ? false : logEvent.equals(((LogMethodImpl) obj).logEvent);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(logEvent);
        return new StringBuilder(String.valueOf(valueOf).length() + 12).append("MethodImpl(").append(valueOf).append(")").toString();
    }
}
