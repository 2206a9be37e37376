/*
 * Wraps a posted status bar notification with the key and sticky flag that UiElementLayout
 * compares, and renders its icon on demand. The context constructor derives key and stickiness
 * from the notification; the key/sticky constructor leaves context and notification null, so
 * loadIcon works only on elements built the first way.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.google.vr.vrcore.notification.NotificationView;

/**
 * Element container for use by {@link com.google.vr.vrcore.notification.NotificationView}.
 */
public class NotificationElement {

    /** Application Context. */
    public Context context;
    /** The unique key for this Element. */
    final Object key;
    /** StatusBarNotification. */
    public StatusBarNotification notification;
    /** Flag for whether or not the Element is a sticky notification. */
    final boolean sticky;

    public NotificationElement(Context context, StatusBarNotification notification) {
        // The notification key becomes the identity that isSameElement matches when rendering is
        // cancelled.
        this(notification.getKey(), NotificationView.isStickyNotification(notification));
        this.context = context;
        this.notification = notification;
    }

    public NotificationElement(Object key, boolean sticky) {
        this.key = key;
        this.sticky = sticky;
    }

    public Bitmap loadIcon() {
        final String packageName = notification.getPackageName();

        Context packageContext;
        try {
            // CONTEXT_IGNORE_SECURITY lets a context for the posting app be created so its
            // resources can be used for the icon.
            packageContext =
                    context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(NotificationView.TAG, "Error getting the context for the notification.");
            // On failure the icon is still requested, with a null package context.
            packageContext = null;
        }

        return NotificationIcons.renderNotification(notification.getNotification(),
                context.getResources(), packageContext);
    }
}
