package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns the handling of the thermal state of the phone. Shows notifications to warn the user of the
 * approaching thermal limit, and launches the exit flow when the limit is reached.
 */
public final class ThermalNotifier {
  private static final int THERMAL_NOTIFICATION = 3;
  private static final long TIMEOUT_ALERT_MS = 30000L;

  public final AtomicBoolean running = new AtomicBoolean();
  public final Handler handler;

  private final NotificationManager notificationManager;
  private final ThermalInfoCache thermalInfo;
  private final ThermalExitUi exitUi;
  private final Handler.Callback messageCallback = new ThermalMessageCallback(this);
  private final Notification.Builder notificationBuilder;

  private long lastNotifyTimeMillis;
  // Ensures that the exit flow is only triggered once during each activation of this class, even
  // if the thermal limit is still reached.
  public volatile boolean exitFlowActive;

  public ThermalNotifier(Context context, ThermalInfoCache thermalInfo, ThermalExitUi exitUi,
      Looper looper, Notification.Builder notificationBuilder) {
    this.notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    this.thermalInfo = thermalInfo;
    this.exitUi = exitUi;
    handler = new Handler(looper, messageCallback);
    this.notificationBuilder = notificationBuilder;
    lastNotifyTimeMillis = SystemClock.elapsedRealtime() - (TIMEOUT_ALERT_MS);
  }

  /**
   * Runs on the handler's looper. The exit flow wins over the warning. A notification is reposted
   * at most once every 30 s while within 1 degree of the VR minimum, and cancelled once the
   * temperature drops further.
   */
  final void checkThermalState() {
    thermalInfo.refreshCurrentTemperature();
    float currentTemperature = thermalInfo.getCurrentTemperature();
    float minimumTemperature = thermalInfo.vrMinimumTemperature;
    // Check for expected shut-off, display exit flow.
    if (minimumTemperature < currentTemperature && !exitFlowActive && exitUi.launchExitFlow()) {
      exitFlowActive = true;
      cancelNotification();
      return;
    }

    // If the minimum temperature is close, notify the user.
    if (minimumTemperature - currentTemperature < 1) {
      long currentTimeMillis = SystemClock.elapsedRealtime();
      if (currentTimeMillis - lastNotifyTimeMillis >= TIMEOUT_ALERT_MS) {
        lastNotifyTimeMillis = currentTimeMillis;
        notificationManager.notify(THERMAL_NOTIFICATION, notificationBuilder.build());
      }
      return;
    }

    // Temperature is okay, cancel the notification if it is still displayed.
    cancelNotification();
  }

  final void cancelNotification() {
    notificationManager.cancel(THERMAL_NOTIFICATION);
  }
}
