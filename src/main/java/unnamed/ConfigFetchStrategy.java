package unnamed;

/**
 * Fetches the remote config; the pending result is a ConfigResult.
 */
public interface ConfigFetchStrategy {
    /**
     * In FETCH_STRATEGY the call is already enqueued on the client when its PendingResult is
     * returned.
     */
    PendingResult fetch(ApiClient client, FetchRequest request);
}
