package unnamed;

import android.animation.Animator;

/** Handles the hold animation. */
final class HoldAnimationListener extends CancelAwareAnimatorListener {

    /** Parent UiElementLayout that owns this listener. */
    private UiElementLayout host;

    /** @param host Parent UiElementLayout that owns this listener. */
    HoldAnimationListener(UiElementLayout host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!super.cancelled) {
            // sticky elements repeat the hold animation up to MAX_TIMES_STICKY_HELD times
            boolean shouldExit = true;
            if (host.isElementSticky(host.animatingElement)) {
                host.stickyHoldCount++;
                shouldExit = false;
                // With a maximum of 2, a sticky element holds twice before the exit animation
                // starts.
                if (host.stickyHoldCount >= host.MAX_TIMES_STICKY_HELD) {
                    shouldExit = true;
                }
            }
            if (shouldExit) {
                host.stickyHoldCount = 0;
                host.exitAnim.start();
            } else {
                host.presentAnim.start();
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        host.animationState = AnimationState.HOLD;
    }
}
