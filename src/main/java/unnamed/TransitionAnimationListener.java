package unnamed;

import android.app.Activity;
import android.view.animation.Animation;

import com.google.vr.vrcore.transition.TransitionViewActivity;

/** Handles the AlphaAnimation in the transition. */
public final class TransitionAnimationListener implements Animation.AnimationListener {

    /** Activity whose transition view this animator is animating. */
    private TransitionViewActivity activity;

    /** @param activity Activity whose transition view is being animated. */
    public TransitionAnimationListener(TransitionViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The fade finishing counts as a completed transition, so the caller gets RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
