/*
 * Runs on the scheduler thread and enqueues a prepared call on the client it was given, which is
 * the client that was current when logEvent ran.
 */
package unnamed;

final class PendingCallRunnable implements Runnable {
    private ApiClient client;
    private ClearcutCall callback;

    PendingCallRunnable(ClearcutApiImpl clearcutApiImpl, ApiClient apiClient, ClearcutCall call) {
        client = apiClient;
        callback = call;
    }

    @Override
    public final void run() {
        client.enqueue(callback);
    }
}
