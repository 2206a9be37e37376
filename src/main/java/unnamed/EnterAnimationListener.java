package unnamed;

import android.animation.Animator;

/**
 * Handles the enter animation.
 */
final class EnterAnimationListener extends CancelAwareAnimatorListener {

    /** Parent UiElementLayout that owns this listener. */
    private UiElementLayout host;

    /** @param host Parent UiElementLayout that owns this listener. */
    EnterAnimationListener(UiElementLayout host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A cancelled enter animation, for example from clearing or restarting, must not start the
        // hold animation.
        if (!super.cancelled) {
            host.presentAnim.start();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The state is set at start rather than at end so that animateElement can see an animation
        // that is in progress.
        host.animationState = AnimationState.ENTER;
    }
}
