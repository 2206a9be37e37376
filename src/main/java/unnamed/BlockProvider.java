package unnamed;

import android.util.Log;

/**
 * Moves the transfer on when the controller reports IMG_STARTED after the begin step or
 * CMP_OK after a block or the end command; any other status fails the transfer.
 */
final class BlockProvider implements OtaBlock {
    /**
     * The controller can report other status values; only these two are accepted.
     */
    static final int STATUS_CMP_OK = 0x02;
    static final int STATUS_IMG_STARTED = 0x10;
    private final SuotaDriver driver;

    BlockProvider(SuotaDriver driver) {
        this.driver = driver;
    }

    @Override
    public final void onStatus(int status) {
        // Each accepted status clears its own timeout before the queue moves on, so that timeout
        // cannot fire later.
        if (status == STATUS_IMG_STARTED) {
            driver.removeCallbacks(driver.imgStartedTimeout);
            driver.hasPendingOperation();
        } else if (status == STATUS_CMP_OK) {
            driver.removeCallbacks(driver.blockAckTimeout);
            driver.hasPendingOperation();
        } else {
            Log.e(SuotaDriver.TAG, "Unexpected SUOTA status: " + status);
            driver.stateName(6);
        }
    }
}
