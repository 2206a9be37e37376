package unnamed;

import com.google.vr.vrcore.daydream.OtaService;

/** {@link Runnable} that reports progress to the registered listener */
public final class ProgressReporter implements Runnable {
    private OtaService service;
    private float progress;

    /**
     * Constructs the object to report progress on the given service.
     * @param service Service to act on.
     * @param progress Progress to report, float between 0.0 and 1.0.
     */
    public ProgressReporter(OtaService service, float progress) {
        this.service = service;
        this.progress = progress;
    }

    public final void run() {
        // The listener may be unset, so progress is then dropped.
        if (this.service.listener != null) {
            // Takes progress as a 0.0-1.0 scale; the fragment turns it into a percent.
            this.service.listener.setScale(this.progress);
        }
    }
}
