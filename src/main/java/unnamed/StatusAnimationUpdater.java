package unnamed;

import android.view.animation.Animation;

/** Helper class that runs on the UI thread to update the status indicator text animation. */
final class StatusAnimationUpdater implements Runnable {
    private String text;
    private Animation animation;
    private OtaProgressFragment fragment;

    /** Constructs the object to update the status text on the given fragment. */
    StatusAnimationUpdater(OtaProgressFragment fragment, String text, Animation animation) {
        this.fragment = fragment;
        this.text = text;
        this.animation = animation;
    }

    @Override public final void run() {
        // Does nothing when the view is not created yet, so text and animation are both skipped
        // together.
        if (this.fragment.statusText != null) {
            this.fragment.statusText.setText(this.text);
            // The animation is started after the text is set so the fade applies to the final
            // message.
            this.fragment.statusText.startAnimation(this.animation);
        }
    }
}
