package unnamed;

/** On the GL thread, after a configuration change: takes the display metrics and viewer again. */
final class ConfigChangeTask implements Runnable {
    private final VrSurfaceView view;

    ConfigChangeTask(VrSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Runs on the GL thread, so gvrApi is touched only from the thread that renders with it.
        view.gvrApi.refreshDisplayMetrics();
        view.gvrApi.refreshViewerProfile();
    }
}
