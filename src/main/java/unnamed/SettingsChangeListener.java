package unnamed;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

/**
 * Listens for changes to the saved setting value and forwards each new value to a callback.
 */
public final class SettingsChangeListener implements OnSharedPreferenceChangeListener,
    BinderCallback {

  SettingValueListener callback;
  final Object lock;
  final SettingsStore settings;

  private final String prefKey;
  private String lastValue;

  public SettingsChangeListener(SettingsStore settings, SettingValueListener callback) {
    this.settings = settings;
    this.lock = new Object();
    this.prefKey = settings.appContext.getString(StringRes.bluetoothDeviceKey);
    this.callback = callback;
  }

  public final void detachCallback() {
    synchronized (lock) {
      callback = null;
    }
  }

  /**
   * The callback fires only for the emulator address key, and only when the value differs from the
   * last one delivered. lastValue is updated only when a callback was present, so a change made after
   * detaching is reported again if a callback returns.
   */
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    if (prefKey.equals(str)) {
      String emulatorAddress = settings.getEmulatorAddress();
      if (!SettingsStore.equalsNullSafe(emulatorAddress, lastValue)) {
        synchronized (lock) {
          if (callback != null) {
            callback.onEmulatorAddressChanged(emulatorAddress);
            lastValue = emulatorAddress;
          }
        }
      }
    }
  }
}
