package unnamed;

/**
 * Receives the result of a pending call on the main thread.
 */
public interface ResultCallback {
    /**
     * Runs on the main thread, so long work here holds up the UI.
     */
    void onResult(Result result);
}
