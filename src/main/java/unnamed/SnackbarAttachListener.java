package unnamed;

import android.support.design.widget.Snackbar;

/**
 * Told when the snackbar's view leaves the window: a snackbar that is still showing then counts
 * as hidden.
 */
public final class SnackbarAttachListener {
    private final Snackbar snackbar;

    SnackbarAttachListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public void onViewDetachedFromWindow() {
        // Only while the scheduler still has the snackbar pending. Event 0 is what a detach
        // passes.
        if (CallbackScheduler.getInstance().isPending(snackbar.d_2)) {
            snackbar.onViewHidden(0);
        }
    }
}
