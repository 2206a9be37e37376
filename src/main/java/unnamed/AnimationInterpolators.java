/*
 * Holds one shared decelerating interpolator, so animations that use it start fast and slow toward
 * their end.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Interpolators shared by the snackbar animations.
 */
public final class AnimationInterpolators {
    public static final Interpolator a = new DecelerateInterpolator();

    private AnimationInterpolators() {
    }
}
