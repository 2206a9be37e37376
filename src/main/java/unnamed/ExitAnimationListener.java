package unnamed;

import android.animation.Animator;

/** Handles the exit animation. */
final class ExitAnimationListener extends CancelAwareAnimatorListener {

    /** Parent UiElementLayout that owns this listener. */
    private UiElementLayout host;

    /** @param host Parent UiElementLayout that owns this listener. */
    ExitAnimationListener(UiElementLayout host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A cancelled exit keeps the element and state in place, because whatever cancelled it has
        // already set new ones.
        if (!super.cancelled) {
            // cleanup for next animation
            host.animationState = AnimationState.HIDDEN;
            host.animatingElement = null;
            // hide the layout if nothing else is pending
            host.hideIfIdle();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        host.animationState = AnimationState.EXIT;
    }
}
