package unnamed;

import android.view.View;

/** Listener that hides the system UI again whenever its visibility changes. */
final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    /** Immersive activity to update UI. */
    private ImmersiveActivity activity;

    /** @param activity Immersive activity for which to update UI. */
    SystemUiVisibilityListener(ImmersiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Runs on every visibility change, including the one caused by hiding, so setting the same
        // flags again must do nothing.
        activity.hideSystemUi();
    }
}
