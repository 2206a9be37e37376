/*
 * Logs a timeout for a missing block acknowledgement and aborts the update driver with code 6 when
 * run.
 */
package unnamed;

import android.util.Log;

final class BlockAckTimeoutTask implements Runnable {
    private SuotaDriver driver;

    BlockAckTimeoutTask(SuotaDriver driverVal) {
        this.driver = driverVal;
    }

    @Override
    public final void run() {
        Log.e(SuotaDriver.TAG, "Timeout waiting for OTA block acknowledgement.");
        driver.stateName(6);
    }
}
