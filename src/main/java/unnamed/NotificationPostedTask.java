/*
 * Carries a posted StatusBarNotification and the VrNotificationService so that the view update can
 * run later. When it runs, it does nothing if the service has no notificationView at that moment.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

import com.google.vr.vrcore.notification.VrNotificationService;

/** Task that forwards a posted notification to the notification view. */
public final class NotificationPostedTask implements Runnable {
    private StatusBarNotification notification;
    private com.google.vr.vrcore.notification.VrNotificationService service;

    public NotificationPostedTask(VrNotificationService service, StatusBarNotification notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public final void run() {
        // The view is read when the task runs, not when it is created.
        if (null != service.notificationView) {
            service.notificationView.onNotificationPosted(notification);
        }
    }
}
