package unnamed;

/** Close button action that finishes the exit flow as completed. */
final class ExitFlowCloseRunnable implements Runnable {
    private ExitFlowOrientationWatcher exitFlow;

    ExitFlowCloseRunnable(ExitFlowOrientationWatcher exitFlow) {
        this.exitFlow = exitFlow;
    }

    /**
     * The close button always counts as completing the flow.
     */
    @Override public final void run() {
        exitFlow.finishExitFlow(true);
    }
}
