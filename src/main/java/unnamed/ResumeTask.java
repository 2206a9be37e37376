package unnamed;

/** On the GL thread, on resume: the viewer may have changed while paused, so it is read again. */
final class ResumeTask implements Runnable {
    private final VrSurfaceView view;

    ResumeTask(VrSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Runs each time this task is posted, so every resume reads the viewer again.
        view.gvrApi.refreshViewerProfile();
    }
}
