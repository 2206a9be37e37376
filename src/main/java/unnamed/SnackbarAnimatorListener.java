package unnamed;

import android.view.View;

/**
 * Listener of a view's property animation; by default the start of an animation tells that the
 * view is shown and its end that it is dismissed.
 */
public abstract class SnackbarAnimatorListener {
    /**
     * An override that skips super no longer calls onShown. onAnimationEnd and onDismissed work
     * the same way.
     */
    public void onAnimationStart(View view) {
        onShown(view);
    }

    public void onAnimationEnd(View view) {
        onDismissed(view);
    }

    public void onAnimationCancel(View view) {
    }

    public void onShown(View view) {
    }

    public void onDismissed(View view) {
    }
}
