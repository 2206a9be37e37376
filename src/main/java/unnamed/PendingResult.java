package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A call whose result arrives later; the callback runs once, when it does.
 */
public interface PendingResult {
    /**
     * The Result type depends on the call; each PhenotypeApi method names it.
     */
    void setResultCallback(ResultCallback callback);

    /** Waits for the result, off the main thread; null when none came in time. */
    Result await(long timeout, TimeUnit unit);
}
