package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.vr.vrcore.settings.SpecialPermissionsHelperActivity;

/**
 * A helper that requests the user to grant "Special permissions" - Overlay, Vr Mode Listener, etc -
 * if the user has any missing.
 */
public class SpecialPermissionHelper {
  static final String TAG = SpecialPermissionHelper.class.getSimpleName();

  private static final long ONE_DAY_MILLIS = 86400000L;

  /**
   * Utility to determine whether the Android version is N or later. This is useful to perform runtime
   * checks of sdk version numbers.
   *
   * @return boolean Indicates whether the version is Android N or later, able to support special
   * permissions.
   */
  static boolean isAndroidNOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }

  /**
   * Returns true only when the helper activity was launched. It is shown at most once per 24 hours
   * while any of the four special permissions is missing on N or later.
   */
  public static boolean requestSpecialPermissionIfNeeded(Context application) {
    boolean needsShowingRequestFlow = true;
    if (!isAndroidNOrLater() || countMissingPermissions(application) == 0) {
      needsShowingRequestFlow = false;
    } else {
      // Get last-displayed request flow time from preferences
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
      // Long.MIN_VALUE marks "never shown". The subtraction is guarded below, since it would
      // overflow.
      long lastShownFlowTimeMillis = prefs.getLong(
          "SpecialPermissionRequestTimeMillis::", Long.MIN_VALUE);
      long timeSinceLastShowMillis = System.currentTimeMillis() - lastShownFlowTimeMillis;
      // Skip showing the request flow if it was previously shown and less than 24 hours passed.
      if (lastShownFlowTimeMillis != Long.MIN_VALUE && timeSinceLastShowMillis >= 0) {
        if (timeSinceLastShowMillis < ONE_DAY_MILLIS) {
          needsShowingRequestFlow = false;
        }
      }
    }
    if (!needsShowingRequestFlow) {
      return false;
    }
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
    // The time is stored before launching, so a failed start still suppresses the flow for a day.
    prefs.edit().putLong("SpecialPermissionRequestTimeMillis::", System.currentTimeMillis()).apply();
    // Started from a service or application context, so it needs a task of its own.
    application.startActivity(new Intent(application, SpecialPermissionsHelperActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    return true;
  }

  /**
   * Permission codes 0 to 3 are overlay, VR listener, notification policy and notification
   * listener. countMissingPermissions and the preferences screen rely on this same numbering.
   */
  public static boolean hasSpecialPermission(Context context, int permission) {
    if (!isAndroidNOrLater()) {
      return false;
    }
    switch (permission) {
      case 0:
        // Check for "Draw over other apps" permission, this is needed for displaying popups over
        // other apps.
        return Settings.canDrawOverlays(context);
      case 1:
        // Check for "VR Mode Listener" special permission.
        String enabledVrServices = Settings.Secure.getString(
            context.getContentResolver(), "enabled_vr_listeners");
        // A substring match on the package name, so a listener from a package whose name contains
        // this one would also count.
        boolean hasSpecialPermission =
            enabledVrServices != null && enabledVrServices.contains(context.getPackageName());
        return hasSpecialPermission;
      case 2:
        // Check for "modify sound settings" and "Do not disturb" access special permission.
        NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.isNotificationPolicyAccessGranted();
      case 3:
        // Check for "Notification listener" special permission, this is needed for listening to all
        // notifications.
        String enabledNotificationListeners =
            Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        boolean arePermissionsEnabled = enabledNotificationListeners != null && enabledNotificationListeners.contains(
            context.getPackageName());
        return arePermissionsEnabled;
      default:
        Log.w(TAG,
            new StringBuilder(36).append("Invalid permission type: ").append(permission)
                .toString());
        return false;
    }
  }

  /**
   * Returns 0 below N, so older versions are reported as fully granted even though
   * hasSpecialPermission returns false there.
   */
  public static int countMissingPermissions(Context context) {
    int count = 0;
    if (!isAndroidNOrLater()) {
      return count;
    }
    // 4 must match the number of cases in hasSpecialPermission.
    for (int i = 0; i < 4; i++) {
      if (!hasSpecialPermission(context, i)) {
        count++;
      }
    }
    return count;
  }
}
