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
}
