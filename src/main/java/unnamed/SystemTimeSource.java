package unnamed;

import android.os.SystemClock;

/**
 * The system clocks.
 */
public class SystemTimeSource {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** The time in milliseconds that deadlines are measured in. */
    public long now() {
        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes, so
        // deadlines hold across both.
        return elapsedRealtime();
    }
}
