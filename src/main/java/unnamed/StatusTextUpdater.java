package unnamed;

/** Class that runs on the UI thread to update the status text. */
final class StatusTextUpdater implements Runnable {
    private String text;
    private OtaProgressFragment fragment;

    /** Constructs the object to update the status text of the given fragment. */
    StatusTextUpdater(OtaProgressFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    /**
     * Dropped silently when the status view does not exist yet; the next progress change sets the
     * text again.
     */
    @Override public final void run() {
        if (this.fragment.statusText != null) {
            this.fragment.statusText.setText(this.text);
            return;
        }
        return;
    }
}
