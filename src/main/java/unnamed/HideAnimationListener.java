/*
 * When the animation ends, it sets its owner's animationState to zero and then passes 8 and the
 * visible flag given at construction to the owner's controller through setState.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * Animation listener that resets its owner's animation state when the animation ends.
 */
final class HideAnimationListener extends AnimationListenerBase {
    private boolean visible;
    private AnimationCallback callback;
    private AnimationOwner owner;

    HideAnimationListener(AnimationOwner owner, boolean visible, AnimationCallback callback) {
        this.owner = owner;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animationState = 0;
        owner.controller.setState(8, visible);
    }
}
