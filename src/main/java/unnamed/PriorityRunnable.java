/*
 * Wraps a worker thread's body so the thread sets its own priority to 10 through
 * android.os.Process before doing any work.
 */
package unnamed;

final class PriorityRunnable implements Runnable {
    private Runnable delegate;

    PriorityRunnable(ClearcutThreadFactory clearcutThreadFactory, Runnable runnable) {
        delegate = runnable;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        delegate.run();
    }
}
