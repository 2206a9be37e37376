package unnamed;

import android.content.Context;

/**
 * Logs events of one named log source through Play services' logger.
 */
public final class LoggerClient extends LogEventSource {
    /** No log source is turned off in this app. */
    private final FlagLookup checker = (logSourceName, logSource) -> true;
    private final ClearcutLogApi client = new ClearcutApiImpl();

    public LoggerClient(Context context, String logSourceName, String uploadAccountName) {
        // The numeric log source is always -1 here; logSourceName goes in as the logging tag.
        super(context, -1, logSourceName, uploadAccountName);
    }

    static FlagLookup getChecker(LogEventSource source) {
        // Throws ClassCastException for a source that is not a LoggerClient.
        return ((LoggerClient) source).checker;
    }

    static ClearcutLogApi getClient(LogEventSource source) {
        return ((LoggerClient) source).client;
    }

    static Context getLogger(LogEventSource source) {
        return getContext(source);
    }
}
