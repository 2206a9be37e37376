/*
 * Logs a timeout while waiting for the IMG_STARTED status and aborts the update driver with code
 * 6.
 */
package unnamed;

import android.util.Log;

final class ImgStartedTimeoutTask implements Runnable {
    private SuotaDriver driver;

    ImgStartedTimeoutTask(SuotaDriver driverVal) {
        this.driver = driverVal;
    }

    @Override
    public final void run() {
        Log.e(SuotaDriver.TAG, "Timeout waiting for IMG_STARTED status.");
        driver.stateName(6);
    }
}
