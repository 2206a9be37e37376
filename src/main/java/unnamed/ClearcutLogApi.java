package unnamed;

import android.content.Context;

import com.google.android.gms.clearcut.LogEventParcelable;

/**
 * Sends a log event to Play services' logger; the pending result is a Status.
 */
public interface ClearcutLogApi {
    PendingApiResult logEvent(Context context, LogEventParcelable event);
}
