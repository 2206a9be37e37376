/*
 * Calls Snackbar.onViewHidden with the event it was built with when the animation it is attached
 * to ends, and ignores the start and repeat callbacks.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

/**
 * Reports the snackbar hidden, for the given event, once its slide-out animation ends.
 */
final class SnackbarHideAnimationListener implements Animation.AnimationListener {
    private final Snackbar snackbar;
    private final int event;

    SnackbarHideAnimationListener(Snackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        snackbar.onViewHidden(event);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
