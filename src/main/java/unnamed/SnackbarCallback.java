/*
 * Snackbar animation callback. Once the snackbar is shown, it fades the message view, and the
 * action view if visible, from opaque to transparent over 180 ms. On dismissal it passes the
 * stored position to onViewHidden.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public final class SnackbarCallback extends SnackbarAnimatorListener {
    private Snackbar snackbar;
    private int position;

    SnackbarCallback(Snackbar snackbar, int position) {
        this.snackbar = snackbar;
        this.position = position;
    }

    @Override
    public final void onShown(View view) {
        Snackbar.SnackbarLayout snackbarLayout = this.snackbar.mView;
        // Alpha is set to 1 first so that the fade always starts from fully opaque.
        ViewCompat.setAlpha(snackbarLayout.mMessageView, 1.0f);
        ViewCompat.animate(snackbarLayout.mMessageView).alpha(0.0f).setDuration(180).setStartDelay(0).start();
        // A hidden action is not animated.
        if (snackbarLayout.mActionView.getVisibility() == View.VISIBLE) {
            ViewCompat.setAlpha(snackbarLayout.mActionView, 1.0f);
            ViewCompat.animate(snackbarLayout.mActionView).alpha(0.0f).setDuration(180).setStartDelay(0).start();
        }
    }

    @Override
    public final void onDismissed(View view) {
        int i2 = this.position;
        snackbar.onViewHidden(i2);
    }
}
