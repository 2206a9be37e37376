/*
 * Schedules a call to the driver's hasPendingOperation for millis later, on the driver, and
 * reports success at once; the wait happens in that delayed call, not in call.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Gives the rebooting controller time before the queue moves on.
 */
final class PostRebootSleepTask implements Callable<Boolean> {
    private final SuotaDriver driver;
    private final long millis;

    PostRebootSleepTask(SuotaDriver driver, long millis) {
        this.driver = driver;
        this.millis = millis;
    }

    @Override
    public final Boolean call() {
        driver.postDelayed(new Runnable() {
            @Override
            public void run() {
                driver.hasPendingOperation();
            }
        }, millis);
        return true;
    }
}
