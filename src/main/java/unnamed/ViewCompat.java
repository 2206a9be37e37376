package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * View helpers over the platform's own view methods.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    /** Whether the view has been laid out since it was last attached. */
    public static boolean m(View view) {
        return view.isLaidOut();
    }

    /** The view's property animator, with a listener that is told about the view. */
    public static Chain i(View view) {
        // Every call makes a new Chain, but chains on the same view share one animator.
        return new Chain(view);
    }

    /** A view property animation being set up. */
    public static final class Chain {
        private final View view;
        private final ViewPropertyAnimator animator;

        Chain(View view) {
            this.view = view;
            // view.animate() returns the same animator each time for a view, so settings from an
            // earlier chain carry over unless they are set again.
            this.animator = view.animate();
        }

        /** Animates the vertical translation to the value. */
        public Chain c(float translationY) {
            animator.translationY(translationY);
            return this;
        }

        public Chain a(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        /** Sets the duration in milliseconds. */
        public Chain a(long duration) {
            animator.setDuration(duration);
            return this;
        }

        public Chain a(final SnackbarAnimatorListener listener) {
            // setListener replaces any earlier listener on this animator, so only the most recent
            // one passed here is told. The adapter turns each Animator callback into a call with
            // the view.
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view);
                }
            });
            return this;
        }

        /** Starts the animation. */
        public void b() {
            // Without start, the animation would still begin on the next frame; start begins it
            // now.
            animator.start();
        }
    }
}
