package unnamed;

/**
 * Runs after the warm-up period and finishes the exit flow if the current screen orientation
 * already triggers it.
 */
final class ExitFlowTimeoutRunnable implements Runnable {
    private ExitFlowOrientationWatcher exitFlow;

    ExitFlowTimeoutRunnable(ExitFlowOrientationWatcher exitFlow) {
        this.exitFlow = exitFlow;
    }
    /**
     * If the flow already finished, finishExitFlow does nothing.
     */
    @Override public final void run() {
        if (ExitFlowOrientationWatcher.isValidOrientation(exitFlow.orientationDetector.getCurrentScreenOrientation())) {
            exitFlow.finishExitFlow(true);
        }
    }
}
