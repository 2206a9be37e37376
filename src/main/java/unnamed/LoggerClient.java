package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

/**
 * Logs events of one named log source through Play services' logger.
 */
public final class LoggerClient extends LogEventSource {
    static final Api CLEARCUT = new Api("clearcut");

    /** No log source is turned off in this app. */
    private final FlagLookup checker = (logSourceName, logSource) -> true;
    private final ApiClient apiClient;
    private final ClearcutLogApi client;

    public LoggerClient(Context context, String logSourceName, String uploadAccountName) {
        super(context, -1, logSourceName, uploadAccountName);
        apiClient = new ApiClientBuilder(context).addApi(CLEARCUT).build();
        client = (logContext, event) -> {
            ApiMethod log = new ApiMethod(CLEARCUT) {
                @Override
                protected Result createFailure(Status status) {
                    return status;
                }
            };
            apiClient.enqueue(log);
            return log;
        };
    }

    static FlagLookup getChecker(LogEventSource source) {
        return ((LoggerClient) source).checker;
    }

    static ClearcutLogApi getClient(LogEventSource source) {
        return ((LoggerClient) source).client;
    }

    static Context getLogger(LogEventSource source) {
        return getContext(source);
    }
}
