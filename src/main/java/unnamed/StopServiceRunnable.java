/*
 * Runnable that stops the given DelayedStopService through stopSelf when it runs.
 */
package unnamed;

final class StopServiceRunnable implements Runnable {

    private DelayedStopService service;

    StopServiceRunnable(DelayedStopService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.stopSelf();
    }
}
