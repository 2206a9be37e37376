package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Swipe-to-dismiss for a snackbar: only its own view can be swiped away.
 */
final class SnackbarSwipeBehavior extends SwipeDismissBehavior {
    private final Snackbar snackbar;

    SnackbarSwipeBehavior(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public boolean canDismiss(View view) {
        // Compared by identity. Every other view the behavior is asked about stays in place.
        return view == snackbar.c;
    }
}
