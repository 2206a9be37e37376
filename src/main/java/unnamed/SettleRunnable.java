/*
 * Each run moves a scrolling header to the fling scroller's current Y position. While the scroller
 * is still moving, it passes itself and the target to kr.a; once the scroller stops, it calls
 * onFlingFinished.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

final class SettleRunnable implements Runnable {

  private final CoordinatorLayout coordinator;
  private final View target;

  private ScrollingHeaderBehavior behavior;

  SettleRunnable(final ScrollingHeaderBehavior behavior, final CoordinatorLayout coordinator, final View layout) {
    this.behavior = behavior;
    this.coordinator = coordinator;
    this.target = layout;
  }

  @Override
  public final void run() {
    // Does nothing if there is no target or the behavior has no active scroller.
    if (this.target != null && this.behavior.flingScroller != null) {
      // Keep moving the target while the scroller runs, reposting for the next frame.
      if (this.behavior.flingScroller.scroller.computeScrollOffset()) {
        this.behavior.setHeaderOffset(this.coordinator, this.target, this.behavior.flingScroller.scroller.getCurrY());
        kr.a(this.target, this);
      } else {
        this.behavior.onFlingFinished(this.coordinator, this.target);
      }
    }
  }

}
