package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Shows and hides a button, the hiding with a fade. animationState is 1 while it fades out, else 0.
 */
public final class AnimationOwner {
    int animationState;
    final VisibilityAwareButton controller;

    public AnimationOwner(VisibilityAwareButton controller) {
        this.controller = controller;
    }

    public void show(AnimationCallback callback, boolean fromUser) {
        if (animationState == 1) {
            // A fade-out still running must not hide the button when it is cut short.
            controller.getAnimation().setAnimationListener(null);
            controller.clearAnimation();
            animationState = 0;
        }
        // Shows the button whether or not it was already visible.
        controller.setState(View.VISIBLE, fromUser);
    }

    public void hide(AnimationCallback callback, boolean fromUser) {
        // A second hide during the fade, or a hide of a button that isn't visible, does nothing.
        if (animationState == 1 || controller.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation fade = new AlphaAnimation(1f, 0f);
        // A 200 ms fade from full to zero opacity.
        fade.setDuration(200);
        fade.setAnimationListener(new HideAnimationListener(this, fromUser, callback));
        // Set before the fade starts, so a show during the fade sees it and cancels the fade.
        animationState = 1;
        controller.startAnimation(fade);
    }
}
