/*
 * processTouchEvent drives the state machine. Each move shifts the captured child by the event's
 * delta after the callback clamps it, and up or cancel passes the release velocity to
 * onViewReleased. The callback may answer a release with settleCapturedViewAt; the owner must then
 * call continueSettling repeatedly until it returns false. Every state change reaches the callback
 * once through setState.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Drags a child of a ViewGroup with the touch and settles it afterwards. States: 0 idle, 1 dragging,
 * 2 settling. A child is captured on the down event when the callback accepts it; it starts moving
 * once the touch has moved past the touch slop.
 */
public final class DragHelper {
    private final ViewGroup parent;
    private final ViewDragHelperCallback callback;
    private final OverScroller scroller;
    private final int touchSlop;
    private final float maxVelocity;
    private VelocityTracker velocityTracker;
    private View capturedView;
    private int state;
    private float downX;
    private float lastX;
    private float lastY;

    private DragHelper(ViewGroup parent, ViewDragHelperCallback callback) {
        this.parent = parent;
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext(), AnimationInterpolators.a);
        ViewConfiguration config = ViewConfiguration.get(parent.getContext());
        this.touchSlop = config.getScaledTouchSlop();
        this.maxVelocity = config.getScaledMaximumFlingVelocity();
    }

    public static DragHelper create(ViewGroup parent, ViewDragHelperCallback callback) {
        return new DragHelper(parent, callback);
    }

    private void setState(int newState) {
        // The callback fires only on a real change, so repeated setState(0) calls stay silent.
        if (state != newState) {
            state = newState;
            callback.onViewDragStateChanged(newState);
        }
    }

    private View findTopChildUnder(int x, int y) {
        // Walks from the last child down because later children are drawn above earlier ones.
        // Edges are half-open, so a point on a child's right or bottom edge misses it.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
                    && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** Takes the event; true once a drag has started, so the parent should take the gesture. */
    public boolean interceptTouchEvent(MotionEvent event) {
        processTouchEvent(event);
        return state == 1;
    }

    public void processTouchEvent(MotionEvent event) {
        // Created lazily per gesture and recycled on up or cancel, so a tracker never spans two
        // gestures.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                View child = findTopChildUnder((int) x, (int) y);
                // A down during settling captures nothing, so the settling view keeps moving and
                // stays in capturedView.
                if (state != 2 && child != null && callback.tryCaptureView(child, event.getPointerId(0))) {
                    capturedView = child;
                    callback.onViewCaptured(child, event.getPointerId(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (capturedView == null) {
                    break;
                }
                // Only horizontal travel counts toward the slop: with downX 100 and slop 8, a move
                // to x 109 starts the drag and one to 108 does not.
                if (state == 0 && Math.abs(x - downX) > touchSlop) {
                    setState(1);
                }
                if (state == 1) {
                    int oldLeft = capturedView.getLeft();
                    // Both axes move by the change since the previous event, not since the down,
                    // after the callback clamps the proposed position.
                    int left = callback.clampViewPositionHorizontal(capturedView,
                            oldLeft + (int) (x - lastX));
                    int top = callback.clampViewPositionVertical(capturedView,
                            capturedView.getTop() + (int) (y - lastY));
                    capturedView.offsetLeftAndRight(left - oldLeft);
                    capturedView.offsetTopAndBottom(top - capturedView.getTop());
                    callback.onViewPositionChanged(capturedView, left, left - oldLeft);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == 1) {
                    // Units of 1000 give pixels per second, capped at the scaled maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                    // State returns to idle before onViewReleased, so a settleCapturedViewAt call
                    // inside it can switch to settling. A cancel reports zero velocity.
                    setState(0);
                    callback.onViewReleased(capturedView,
                            up ? velocityTracker.getXVelocity() : 0f,
                            up ? velocityTracker.getYVelocity() : 0f);
                }
                // If the release started a settle, state is 2 here and the captured view is kept
                // for continueSettling.
                if (state == 0) {
                    capturedView = null;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Also set on down, so the first move's delta is measured from the down point.
        lastX = x;
        lastY = y;
    }

    /** Starts moving the released view to the position; false when it is there already. */
    public boolean settleCapturedViewAt(int left, int top) {
        // Needs a captured view, as during onViewReleased. A view at left 100 settling to 0 gets
        // dx -100 and scrolls there over 250 ms.
        int dx = left - capturedView.getLeft();
        int dy = top - capturedView.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setState(0);
            return false;
        }
        scroller.startScroll(capturedView.getLeft(), capturedView.getTop(), dx, dy, 250);
        setState(2);
        return true;
    }

    /** Moves a settling view one step; true while it still has to move. */
    public boolean continueSettling(boolean deferCallbacks) {
        if (state != 2) {
            return false;
        }
        // computeScrollOffset advances the animation to now and returns false once it has
        // finished. The child is moved by its difference from the scroller's current position.
        boolean moving = scroller.computeScrollOffset();
        int dx = scroller.getCurrX() - capturedView.getLeft();
        capturedView.offsetLeftAndRight(dx);
        capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
        if (dx != 0) {
            callback.onViewPositionChanged(capturedView, capturedView.getLeft(), dx);
        }
        // On the last step the view is released and idle is reported, so the next call returns
        // false at once.
        if (!moving) {
            capturedView = null;
            setState(0);
        }
        return moving;
    }
}
