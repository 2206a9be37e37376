package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The usage-reporting API of Play services: it answers whether the user opted in.
 */
public class LoggingApi {
    public static final Api API = new Api("usagereporting");
    public static final LoggingApi LOGGER = new LoggingApi();

    /** The pending result is an OptInResult; a failed query is not opted in. */
    public PendingResult queryOptIn(ApiClient client) {
        ApiMethod query = new ApiMethod(API) {
            @Override
            protected Result createFailure(Status status) {
                return new OptInResult() {
                    @Override
                    public Status getStatus() {
                        return status;
                    }

                    @Override
                    public boolean isOptedIn() {
                        return false;
                    }
                };
            }
        };
        client.enqueue(query);
        return query;
    }
}
