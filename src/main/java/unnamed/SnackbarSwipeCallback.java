/*
 * Relays snackbar touch and dismiss events to the shared CallbackScheduler, keyed by the
 * snackbar's d_2. Event 0 reschedules it, and events 1 and 2 cancel it.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Callback used for updating the auto dismiss scheduling if the snackbar is touched.
 */
public class SnackbarSwipeCallback {
  final Snackbar snackbar;

  SnackbarSwipeCallback(Snackbar snackbar) {
    this.snackbar = snackbar;
  }

  public void onCallbackEvent(int event) {
    switch (event) {
      case 0:
        CallbackScheduler.getInstance().reschedule(this.snackbar.d_2);
        break;
      case 1:
      case 2:
        CallbackScheduler.getInstance().cancelFor(this.snackbar.d_2);
        break;
    }
  }

  /**
   * Hides the view. Then, under the scheduler lock, it times out the scheduler's current entry
   * only if that entry belongs to this snackbar.
   */
  public void onViewDismissed(View v) {
    v.setVisibility(View.GONE);
    Snackbar snackbar = this.snackbar;
    CallbackScheduler scheduler = CallbackScheduler.getInstance();
    ConnectionOwner callback = snackbar.d_2;
    synchronized (scheduler.lock) {
      if (scheduler.isCurrent(callback)) {
        scheduler.onTimeout(scheduler.current, 0);
      }
    }
  }
}
