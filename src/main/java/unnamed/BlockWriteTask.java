package unnamed;

import java.util.concurrent.Callable;

/**
 * Waits for IMG_STARTED after the begin step; the BlockProvider moves the queue on when it comes.
 */
final class BlockWriteTask implements Callable<Boolean> {
    /**
     * Used both for the IMG_STARTED wait and for the CMP_OK wait after each block.
     */
    static final long STATUS_TIMEOUT_MILLIS = 5000L;
    private final SuotaDriver driver;

    BlockWriteTask(SuotaDriver driver) {
        this.driver = driver;
    }

    @Override
    public final Boolean call() {
        driver.postDelayed(driver.imgStartedTimeout, STATUS_TIMEOUT_MILLIS);
        return true;
    }
}
