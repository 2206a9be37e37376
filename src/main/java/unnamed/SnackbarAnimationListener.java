/*
 * Animation listener that calls the Snackbar's b method when the animation ends and ignores start
 * and repeat events.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public final class SnackbarAnimationListener implements Animation.AnimationListener {
    private Snackbar snackbar;

    public SnackbarAnimationListener(Snackbar snackbar2) {
        snackbar = snackbar2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        snackbar.b();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
