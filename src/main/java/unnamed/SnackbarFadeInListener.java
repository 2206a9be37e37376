/*
 * Fades in a snackbar's message, and its action when that is visible, from transparent to opaque
 * over 180 ms after a 70 ms delay when the bar starts animating, then tells the snackbar it is
 * shown once the animation ends.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public final class SnackbarFadeInListener extends SnackbarAnimatorListener {
    private Snackbar snackbar;

    public SnackbarFadeInListener(Snackbar snackbar) {
        super();
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(View transientBottomBar) {
        Snackbar.SnackbarLayout contentViewLayout = snackbar.mView;
        ViewCompat.setAlpha(contentViewLayout.mMessageView, 0.0F);
        ViewCompat.animate(contentViewLayout.mMessageView).alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        // A hidden action view is left as it is, so only a visible action is faded in.
        if (contentViewLayout.mActionView.getVisibility() == View.VISIBLE) {
            ViewCompat.setAlpha(contentViewLayout.mActionView, 0.0F);
            ViewCompat.animate(contentViewLayout.mActionView).alpha(1.0F).setDuration(180L).setStartDelay(70L).start();
        }
    }

    @Override
    public void onAnimationEnd(View transientBottomBar) {
        snackbar.onViewShown();
    }
}
