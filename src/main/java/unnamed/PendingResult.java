package unnamed;

/**
 * A call whose result arrives later; the callback runs once, when it does.
 */
public interface PendingResult {
    void setResultCallback(ResultCallback callback);
}
