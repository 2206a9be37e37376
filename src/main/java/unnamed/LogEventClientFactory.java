package unnamed;

import android.content.Context;

import com.google.android.gms.clearcut.LogEventParcelable;

/**
 * Creates a client for the given log event.
 */
public interface LogEventClientFactory {
    /**
     * Returns a client for sending the given event.
     */
    LogEventClient createClient(Context context, LogEventParcelable logEventParcelable);
}
