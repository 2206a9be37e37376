/*
 * Behavior for a CoordinatorLayout child that routes touch gestures to a DragHelper driven by a
 * SwipeDragCallback. onInterceptTouchEvent decides on each down event whether to track the
 * gesture, creates the helper the first time it is needed and lets it decide on interception.
 * onTouchEvent then forwards events to the helper once it exists.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
import android.view.View;

/**
 * A Behavior that handles swipe gestures for us.
 */
public class SwipeDismissBehavior extends ApiUtils {
    SnackbarSwipeCallback listener;
    int swipeDirection;
    float dragDismissThreshold;
    float minAlpha;
    float maxAlpha;
    private float sensitivity = 0.0F;
    private boolean dragging;
    DragHelper dragHelper; // used to detect swipe gestures.
    private final ViewDragHelperCallback dragCallback;

    public SwipeDismissBehavior() {
        this.swipeDirection = 2;
        this.dragDismissThreshold = 0.5F;
        this.minAlpha = 0.0F;
        this.maxAlpha = 0.5F;
        this.dragCallback = new SwipeDragCallback(this);
    }

    /**
     * Constrains the given value between 0 and 1; the min and max arguments are not used.
     */
    static float clamp(float min, float value, float max) {
        // For example, clamp(0, 1.4f, 1) returns 1 and clamp(0, -0.2f, 1) returns 0.
        return Math.min(Math.max(0.0F, value), 1.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // For move events, the decision made on the last down event carries over.
        boolean remove = this.dragging;
        switch (MotionEventHelper.getActionMasked(event)) {
            case 0:
                // Action 0 is ACTION_DOWN: dragging is recomputed from parent.a with the touch
                // coordinates truncated to int.
                this.dragging = parent.a(child, (int) event.getX(), (int) event.getY());
                remove = this.dragging;
                break;
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. remove was read before this reset,
            // so the event that ends a drag still reaches the helper.
            case 1:
            case 3:
                this.dragging = false;
                break;
        }

        if (remove) {
            if (this.dragHelper == null) {
                // The helper is created on first need and then reused for later gestures.
                this.dragHelper = DragHelper.create(parent, this.dragCallback);
            }
            return this.dragHelper.interceptTouchEvent(event);
        }
        return false;
    }

    /**
     * Forwards the touch event to the drag helper, once one has been created.
     */
    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        if (this.dragHelper != null) {
            this.dragHelper.processTouchEvent(event);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always true here; subclasses may override it.
     */
    public boolean canDismiss(View view) {
        return true;
    }
}
