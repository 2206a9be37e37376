package unnamed;

/** On the GL thread: takes the display metrics of the VR surface's GvrApi again. */
final class DisplayRefreshTask implements Runnable {
    private final VrSurfaceView view;

    DisplayRefreshTask(VrSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // gvrApi is read from the view when the task runs, not when it was made.
        view.gvrApi.refreshDisplayMetrics();
    }
}
