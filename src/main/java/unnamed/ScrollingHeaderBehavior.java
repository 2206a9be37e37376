package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.OverScroller;

/**
 * Behavior of a header that moves with the scrolling content and keeps moving after a fling.
 */
public class ScrollingHeaderBehavior extends ApiUtils {
    /** The running fling; null when there is none. */
    FlingScroller flingScroller;

    /** Flings the header vertically between the offsets, frame by frame (SettleRunnable). */
    public final boolean fling(CoordinatorLayout parent, View header, int minOffset, int maxOffset,
            float velocityY) {
        // A new scroller for each fling replaces any earlier fling.
        flingScroller = new FlingScroller(new OverScroller(header.getContext()));
        // Only y moves: x is pinned with bounds 0..0, and y is clamped to minOffset..maxOffset.
        flingScroller.scroller.fling(0, header.getTop(), 0, Math.round(velocityY), 0, 0, minOffset,
                maxOffset);
        // False means the fling is already over, so nothing is posted and the fling is cleared at
        // once.
        if (flingScroller.scroller.computeScrollOffset()) {
            kr.a(header, new SettleRunnable(this, parent, header));
            return true;
        }
        onFlingFinished(parent, header);
        return false;
    }

    final void setHeaderOffset(CoordinatorLayout parent, View header, int offset) {
        // Moves the header by the difference, so header.getTop() ends up equal to offset.
        ViewHelper.offsetTopAndBottom(header, offset - header.getTop());
    }

    /**
     * Keeps the rule that flingScroller is null when no fling runs. Overrides must still clear it.
     */
    void onFlingFinished(CoordinatorLayout parent, View header) {
        flingScroller = null;
    }

    /** The scroller of a fling. */
    static final class FlingScroller {
        final OverScroller scroller;

        FlingScroller(OverScroller scroller) {
            this.scroller = scroller;
        }
    }
}
