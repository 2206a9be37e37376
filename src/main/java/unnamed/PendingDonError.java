/*
 * Records a component and the elapsed-realtime moment of a DON error; startDonFlow reports the
 * error only for that same component within 10 seconds.
 */
package unnamed;

import android.content.ComponentName;
import android.os.SystemClock;

/**
 * Represents a short-lived error that occurred during a DON flow for a specific
 * component name.
 */
public final class PendingDonError {
    ComponentName component;
    private long errorTimeMillis;

    public PendingDonError(ComponentName component) {
        this.component = component;
        this.errorTimeMillis = SystemClock.elapsedRealtime();
    }

    public final boolean isExpired() {
        // Uses elapsedRealtime, so wall-clock changes do not affect expiry. An error recorded at
        // 5000 ms counts as expired only once elapsedRealtime exceeds 15000, and exactly 15000 is
        // still valid.
        return (SystemClock.elapsedRealtime() - errorTimeMillis) > 10000;
    }

    @Override
    public final String toString() {
        ComponentName cn = component;
        long errorTime = errorTimeMillis;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long startTime = errorTimeMillis;
        return String.format("[PendingDonError cn=%s, errorTime=%d, age=%d ms, %s]", cn, Long.valueOf(errorTime), Long.valueOf(elapsedRealtime - startTime), isExpired() ? "EXPIRED" : "valid");
    }
}
