package unnamed;

/** Helper class that runs on the UI thread to update the progress bar. */
final class ProgressBarUpdater implements Runnable {
    /**
     * Percent is copied at creation, so a later setScale cannot change what this runnable sets.
     */
    private int percent;
    private OtaProgressFragment fragment;

    /**
     * Builds the object to update the progress bar of the given fragment to the given percent.
     */
    ProgressBarUpdater(OtaProgressFragment fragment, int percent) {
        this.fragment = fragment;
        this.percent = percent;
    }

    @Override public final void run() {
        // The view is null if the fragment's view has not been created yet, so the update is then
        // dropped.
        if (this.fragment.progressBar != null) {
            // false turns off the animated transition, so the bar jumps straight to the value.
            this.fragment.progressBar.setProgress(this.percent, false);
        }
    }
}
