/*
 * Chained setters forward to one Notification.Builder created in the constructor, and build
 * attaches contentIntent last.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Builds the OTA service's foreground notification; from API 26 it goes to its own channel.
 */
public final class NotificationBuilder {
    private static final String CHANNEL_ID = "controller_update";
    private final Notification.Builder builder;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context) {
        // From API 26 a notification needs a channel. Creating a channel whose id already exists
        // keeps that channel, so building this object again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Controller update", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
    }

    public final NotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public final NotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public final NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public final Notification build() {
        // contentIntent is read only here, so it must be set before build. If it is null, the
        // notification has no tap action.
        return builder.setContentIntent(contentIntent).build();
    }
}
