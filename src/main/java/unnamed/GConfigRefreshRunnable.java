/*
 * Runs GConfig.refreshIfStale; GConfig keeps one instance as refreshRunnable and cancels its
 * pending posts there.
 */
package unnamed;

final class GConfigRefreshRunnable implements Runnable {
    private GConfig config;

    GConfigRefreshRunnable(GConfig config2) {
        config = config2;
    }

    @Override
    public final void run() {
        config.refreshIfStale();
    }
}
