/*
 * Drives horizontal swipe-to-dismiss for SwipeDismissBehavior's drag helper. Capture records the
 * pointer and the child's starting left edge, and moves fade the child. Clamping keeps it within
 * one width in the allowed direction. Release chooses between dismissing and returning, then
 * settles there. Only one pointer is tracked at a time.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

final class SwipeDragCallback extends ViewDragHelperCallback {
    /**
     * -1 means no view is captured; tryCaptureView refuses new captures until onViewReleased
     * resets it.
     */
    private int activePointerId = -1;
    private SwipeDismissBehavior owner;
    /**
     * Left edge at capture; clamping, fading and the release target are all measured from it.
     */
    private int initialLeft;

    SwipeDragCallback(SwipeDismissBehavior behavior) {
        owner = behavior;
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        if (owner.listener != null) {
            owner.listener.onCallbackEvent(state);
        }

    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        this.activePointerId = -1;
        int childWidth = child.getWidth();
        boolean dismissed = false;
        boolean shouldDismiss;
        if (xvel != 0.0F) {
            boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
            // A nonzero fling decides by direction alone. Direction 2 dismisses on any fling.
            // Direction 0 dismisses on a rightward fling in left-to-right layout and a leftward
            // one in right-to-left; direction 1 is the reverse. Other values never dismiss by
            // fling.
            if (owner.swipeDirection == 2) {
                shouldDismiss = true;
            } else if (owner.swipeDirection == 0) {
                if (isRtl) {
                    shouldDismiss = xvel < 0.0F;
                } else {
                    shouldDismiss = xvel > 0.0F;
                }
            } else if (owner.swipeDirection == 1) {
                if (isRtl) {
                    shouldDismiss = xvel > 0.0F;
                } else {
                    shouldDismiss = xvel < 0.0F;
                }
            } else {
                shouldDismiss = false;
            }
        } else {
            int left = child.getLeft();
            int startLeft = initialLeft;
            // With no fling, drag distance decides. Width 200 and threshold 0.5 give 100, so a
            // 99-pixel drag snaps back and a 100-pixel one dismisses.
            int threshold = Math.round(child.getWidth() * owner.dragDismissThreshold);
            shouldDismiss = true;
            if (Math.abs(left - startLeft) < threshold) {
                shouldDismiss = false;
            }
        }

        int targetLeft;
        if (shouldDismiss) {
            if (child.getLeft() < initialLeft) {
                targetLeft = initialLeft - childWidth;
            } else {
                targetLeft = initialLeft + childWidth;
            }

            dismissed = true;
        } else {
            targetLeft = initialLeft;
        }

        // When settling must continue over later frames, the work goes to DeferredViewRunnable
        // with the dismissed flag. When it returns false, a dismissal is reported to the listener
        // here instead.
        if (owner.dragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            ViewCompat.postOnAnimation(child, new DeferredViewRunnable(owner, child, dismissed));
        } else if (dismissed && owner.listener != null) {
            owner.listener.onViewDismissed(child);
        }

    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        return child.getTop();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int max;
        int min;
        boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
        // Example: with initialLeft 0, width 200 and direction 0 in left-to-right layout, a
        // requested left of -30 returns 0 and 250 returns 200. Direction 1 mirrors that range, and
        // any other value allows both sides.
        if (owner.swipeDirection == 0) {
            if (isRtl) {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            } else {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            }
        } else if (owner.swipeDirection == 1) {
            if (isRtl) {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            } else {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            }
        } else {
            min = initialLeft - child.getWidth();
            max = initialLeft + child.getWidth();
        }

        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int pointerId) {
        activePointerId = pointerId;
        initialLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return activePointerId == -1 && owner.canDismiss(child);
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int dx) {
        // The fade is linear between two offsets from the start. With initialLeft 0, width 200,
        // minAlpha 0.1 and maxAlpha 0.6, alpha is 1 up to 20, 0 from 120, and 0.5 at 70.
        float startAlphaLeft = (float)initialLeft + child.getWidth() * owner.minAlpha;
        float endAlphaLeft = (float)initialLeft + child.getWidth() * owner.maxAlpha;
        if ((float)left <= startAlphaLeft) {
            ViewCompat.setAlpha(child, 1.0F);
        } else if ((float)left >= endAlphaLeft) {
            ViewCompat.setAlpha(child, 0.0F);
        } else {
            ViewCompat.setAlpha(child, SwipeDismissBehavior.clamp(0.0F,
                    1.0F - (left - startAlphaLeft) / (endAlphaLeft - startAlphaLeft), 1.0F));
        }
    }
}
