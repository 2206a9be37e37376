package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Remembers whether the animation now running was cancelled, for the end callbacks. */
abstract class CancelAwareAnimatorListener extends AnimatorListenerAdapter {
    boolean cancelled;

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset at each start. After a cancel, onAnimationEnd still comes, with this flag true.
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }
}
