/*
 * Remote logging interface that takes a callback for the result and the event to log.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.clearcut.LogEventParcelable;

public interface ClearcutService extends IInterface {
    void logEvent(ClearcutCallbacks callbacks, LogEventParcelable logEvent);
}
