package unnamed;

import android.view.View;

/**
 * Runnable that keeps a dragged view settling on each animation frame and, once it has settled,
 * optionally reports the dismissal to the listener.
 */
final class DeferredViewRunnable implements Runnable {

  /** Parent SwipeDismissBehavior that owns this runnable. */
  private SwipeDismissBehavior owner;

  /** The view that is being dismissed. */
  private final View view;

  /** Whether to notify the listener once the view has settled. */
  private final boolean retryOnFail;

  /**
   * Constructor for DeferredViewRunnable.
   *
   * @param owner Parent SwipeDismissBehavior that owns this runnable.
   * @param view The view that is being dismissed.
   * @param retryOnFail Whether to notify the listener once the view has settled.
   **/
  DeferredViewRunnable(SwipeDismissBehavior owner, View view, boolean retryOnFail) {
    this.owner = owner;
    this.view = view;
    this.retryOnFail = retryOnFail;
  }

  @Override
  public final void run() {
    // Reposts itself on every animation frame while the drag helper is still settling the view.
    if ((owner.dragHelper != null) && owner.dragHelper.continueSettling(true)) {
      ViewCompat.postOnAnimation(view, this);
    } else if (retryOnFail && (owner.listener != null)) {
      owner.listener.onViewDismissed(view);
    }
  }
}
