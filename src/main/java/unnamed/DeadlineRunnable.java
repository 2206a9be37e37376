package unnamed;

/** Ends the exit flow after the timeout if the orientation is already upsideDown. */
final class DeadlineRunnable implements Runnable {
    /**
     * Covers a device already upside down at the timeout that sends no further orientation events.
     */
    private OrientationExitFlow flow;

    DeadlineRunnable(OrientationExitFlow orientationExitFlow) {
        this.flow = orientationExitFlow;
    }

    @Override
    public final void run() {
        if (flow.upsideDown) {
            flow.finish(true);
        }
    }
}
