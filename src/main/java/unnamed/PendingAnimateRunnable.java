package unnamed;

/** Helper runnable to move animation controller to next element to be animated. */
final class PendingAnimateRunnable implements Runnable {

    /** Parent UiElementLayout that owns this runnable. */
    private UiElementLayout host;

    /** @param host Parent UiElementLayout that owns this runnable. */
    PendingAnimateRunnable(UiElementLayout host) {
        this.host = host;
    }

    @Override
    public final void run() {
        NotificationElement element = null;
        // Takes the pending element and clears it in one locked step, so each element is animated
        // once.
        synchronized (host.elementLock) {
            element = host.pendingAnimateElementUnsafe;
            host.pendingAnimateElementUnsafe = null;
        }

        if (element != null) {
            host.animateElement(element);
        } else {
            host.hideIfIdle();
        }
    }
}
