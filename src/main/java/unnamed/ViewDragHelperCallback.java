package unnamed;

import android.view.View;

/**
 * What DragHelper asks and tells while a child view is dragged; by default nothing can be captured
 * and a captured view doesn't move.
 */
public abstract class ViewDragHelperCallback {
    /**
     * Returning false leaves the child uncaptured, and it can't be dragged.
     */
    public abstract boolean tryCaptureView(View child, int pointerId);

    public void onViewCaptured(View capturedChild, int pointerId) {
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View child, int left, int dx) {
    }

    public void onViewReleased(View child, float xvel, float yvel) {
    }

    /**
     * Zero range is reported unless overridden.
     */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int clampViewPositionHorizontal(View child, int left) {
        // Returning the current left keeps the view in place; override to allow horizontal
        // movement.
        return child.getLeft();
    }

    public int clampViewPositionVertical(View child, int top) {
        return child.getTop();
    }
}
