/*
 * Flips WiFi on or off on the UI thread when its event arrives, but only if this process holds
 * both the access and change WiFi state permissions.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Process;

/**
 * Toggles WiFi power if the app holds the WiFi state permissions.
 */
final class WifiToggler extends UiThreadEventHandler {
  private QuickSettingsUi owner;

  WifiToggler(QuickSettingsUi owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public final void run() {
    // 0 is PackageManager.PERMISSION_GRANTED; if either check fails, nothing happens.
    if (owner.activity.checkPermission(
            "android.permission.ACCESS_WIFI_STATE", Process.myPid(), Process.myUid()) == 0) {
      if (owner.activity.checkPermission(
              "android.permission.CHANGE_WIFI_STATE", Process.myPid(), Process.myUid()) == 0) {
        WifiManager wifiManager =
            (WifiManager) owner.activity.getSystemService(Context.WIFI_SERVICE);
        boolean z = !wifiManager.isWifiEnabled();
        wifiManager.setWifiEnabled(z);
      }
    }
  }
}
