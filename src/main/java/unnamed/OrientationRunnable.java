package unnamed;

/** Helper runnable that changes the orientation of the renderer of a UiElementLayout. */
final class OrientationRunnable implements Runnable {

    /** Parent UiElementLayout that owns this runnable. */
    private UiElementLayout host;

    /** @param host Parent UiElementLayout that owns this runnable. */
    OrientationRunnable(UiElementLayout host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Runs on the GL thread and reads the orientation that onConfigurationChanged has already
        // stored.
        host.uiElementRenderer.setLandscape(host.isPortrait());
    }
}
