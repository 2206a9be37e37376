/*
 * Makes the owner's view visible when an animation starts and, unless the animation was cancelled,
 * sets the target visibility when it ends.
 */
package unnamed;

import android.view.View;

final class VisibilityAnimListener extends SnackbarAnimatorListener {
    private boolean cancelled = false;
    private int targetVisibility;
    private ToolbarHolder owner;

    VisibilityAnimListener(ToolbarHolder toolbar, int i) {
        this.owner = toolbar;
        targetVisibility = i;
    }

    @Override
    public final void onAnimationStart(View view) {
        // The view is made visible for the duration of the animation.
        this.owner.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(View view) {
        // The cancelled flag is never reset, so once cancelled this instance never applies the
        // target visibility, even on later animations.
        if (!this.cancelled) {
            this.owner.view.setVisibility(targetVisibility);
        }
    }

    @Override
    public final void onAnimationCancel(View view) {
        this.cancelled = true;
    }
}
