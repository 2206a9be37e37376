/*
 * Runs on the looper of the ThermalNotifier's handler. Message 1 checks the thermal state and
 * re-posts itself every 10 seconds while the owner is running. Message 2 cancels the thermal
 * notification.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ThermalMessageCallback implements Handler.Callback {
  private static final int MSG_CHECK_THERMAL_STATE = 1;
  private static final int MSG_CANCEL_NOTIFICATION = 2;
  private static final long THERMAL_STATUS_CHECK_PERIOD_MS = 10000L;

  private ThermalNotifier owner;

  ThermalMessageCallback(ThermalNotifier owner) {
    this.owner = owner;
  }

  public final boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_CHECK_THERMAL_STATE:
        // Once running is false the check is not re-posted, which ends the periodic loop.
        if (owner.running.get()) {
          owner.checkThermalState();
          // Cancel actively running background check messages before sending a new one.
          owner.handler.removeMessages(MSG_CHECK_THERMAL_STATE);
          owner.handler.sendEmptyMessageDelayed(MSG_CHECK_THERMAL_STATE,
              THERMAL_STATUS_CHECK_PERIOD_MS);
        }
        return true;
      case MSG_CANCEL_NOTIFICATION:
        owner.cancelNotification();
        return true;
    }
    // Any other message type is treated as a programming error and throws.
    int num = msg.what;
    StringBuilder sb = new StringBuilder(55);
    sb.append("Unknown message type ").append(num).append(", please fix your code.");
    throw new IllegalStateException(sb.toString());
  }
}
