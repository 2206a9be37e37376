/*
 * Sets new content text on the manager's VR notification and reposts it under
 * CRASH_NOTIFICATION_ID, but only while the manager's config time is -1. Any other value makes the
 * run do nothing.
 */
package unnamed;

import com.google.vr.vrcore.base.Consts;
import com.google.vr.vrcore.daydream.DaydreamManagerImpl;

public final class NotificationUpdater implements Runnable {

  private DaydreamManagerImpl manager;
  private String contentText;

  public NotificationUpdater(DaydreamManagerImpl daydreamManagerImpl, String text) {
    this.manager = daydreamManagerImpl;
    this.contentText = text;
  }

  @Override
  public void run() {
    if (manager.vrCoreCallbacks.getConfigTime() != -1L) {
      return;
    }

    // The shared vrNotificationBuilder keeps this text for any later build.
    manager.vrNotificationBuilder.setContentText(this.contentText);
    manager.notificationManager.notify(Consts.CRASH_NOTIFICATION_ID, manager.vrNotificationBuilder.build());
  }
}
