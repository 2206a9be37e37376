package unnamed;

import android.view.animation.Animation;

/**
 * An animation listener that ignores every event its subclass doesn't take.
 */
public abstract class AnimationListenerBase implements Animation.AnimationListener {
    /**
     * Empty defaults, so a subclass overrides only the events it needs.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
