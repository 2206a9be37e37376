package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The usage-reporting API of Play services: it answers whether the user opted in.
 */
public class LoggingApi {
    /** The service id is chosen here; the service answers it. */
    public static final Api API = new Api("usagereporting", 41, UsageReportingService.DESCRIPTOR);
    public static final LoggingApi LOGGER = new LoggingApi();

    /** The pending result is an OptInResult; a failed query is not opted in. */
    public PendingResult queryOptIn(ApiClient client) {
        ApiMethod query = new ApiMethod(API) {
            @Override
            protected Result createFailure(Status status) {
                // The failure keeps its status, so callers can tell a failed query from a real
                // opt-out through getStatus.
                return optIn(status, false);
            }

            @Override
            protected void execute(ApiConnection connection) {
                // The answer is read straight from the connected service.
                setResult(optIn(Status.a, ((UsageReportingService) connection.getService()).isOptedIn()));
            }
        };
        // Returned right after enqueue; callers wait on the pending result for the answer.
        client.enqueue(query);
        return query;
    }

    private static OptInResult optIn(Status status, boolean optedIn) {
        return new OptInResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public boolean isOptedIn() {
                return optedIn;
            }
        };
    }
}
