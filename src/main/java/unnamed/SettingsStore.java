/*
 * Reads and writes app settings in the private "VrCoreSettings" shared preferences, looking up
 * each key from string resources through the application context. Identity, firmware version and
 * device params are persisted. The boolean getters fall back to fixed defaults, and
 * getDaydreamModeEnabled and shouldSkipSetup also consult build flags. saveIdentity relies on
 * getSavedIdentity and setSavedFirmwareVersion to clear the stored firmware version when the
 * identity changes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Provides access to the daydream user settings set through the app.
 */
public class SettingsStore {

  public final Context appContext;
  public final SharedPreferences prefs;

  static final String TAG = SettingsStore.class.getSimpleName();
  public final SharedPreferencesParamsProvider deviceParamsStore;
  /**
   * Bound to the main looper, so anything posted to it runs on the UI thread.
   */
  public final Handler mainHandler;

  private final DaydreamUtilsCompat daydreamDetector;

  /**
   * Example: (null, null) gives true, (null, "a") and ("a", null) give false, and ("a", "a") gives
   * true.
   */
  static boolean equalsNullSafe(String str1, String str2) {
    if (str1 != null) {
      return str1.equals(str2);
    }
    if (str2 != null) {
      return str2.equals(str1);
    }
    return true;
  }

  public final void setSavedFirmwareVersion(String str) {
    String str2 = appContext.getResources().getString(StringRes.savedFirmwareVersionKey);
    // commit() writes synchronously, and putting null removes the stored value.
    prefs.edit().putString(str2, str).commit();
  }

  public final boolean isDaydreamModeSettingOn() {
    // Defaults to true when the key has never been written.
    return prefs.getBoolean(appContext.getResources().getString(StringRes.dndSwitchKey),
        true);
  }

  public final boolean writeDeviceParams(DeviceParams deviceParams) {
    return deviceParamsStore.writeDeviceParams(deviceParams);
  }

  public SettingsStore(Context context) {
    this(context, new DaydreamUtilsCompat());
  }

  SettingsStore(Context context, DaydreamUtilsCompat daydreamDetector) {
    // Keeps the application context so the store does not hold on to a short-lived caller context.
    this.appContext = context.getApplicationContext();
    this.daydreamDetector = daydreamDetector;
    // Mode 0 is Context.MODE_PRIVATE.
    this.prefs = context.getSharedPreferences("VrCoreSettings", 0);
    this.deviceParamsStore = new SharedPreferencesParamsProvider(context,
        this.prefs);
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * The argument is only a default. On prod or test builds it is forced to true for a detected
   * phone or a test harness, and any stored value still takes precedence.
   */
  public final boolean getDaydreamModeEnabled(boolean z) {
    boolean z2 = z;
    if (BuildFlags.isProdOrTest) {
      if (daydreamDetector.isDaydreamPhone(appContext)) {
        z2 = true;
      } else if (ActivityManager.isRunningInTestHarness()) {
        z2 = true;
      }
    }
    return prefs.getBoolean(appContext.getResources().getString(StringRes.diagnosticsKey),
        z2);
  }

  public final String getEmulatorAddress() {
    return prefs.getString(appContext.getResources().getString(StringRes.bluetoothDeviceKey), null);
  }

  public final void saveIdentity(String str, String str2) {
    String savedIdentity = getSavedIdentity();
    // Changing the identity, including from null to a value, clears the saved firmware version.
    // Setting it to null does not.
    if (savedIdentity == null ? str != null : !savedIdentity.equals(str)) {
      setSavedFirmwareVersion(null);
    }
    String str3 = appContext.getResources().getString(StringRes.savedIdentityKey);
    String str4 =
        appContext.getResources().getString(StringRes.savedIdentityDetailKey);
    // Both keys are written in a single commit.
    prefs.edit().putString(str3, str).putString(str4, str2).commit();
  }

  public final void dumpSettings(String message, String indent) {
    Set<? extends Map.Entry<String, ?>> entrySet = this.prefs.getAll().entrySet();
    Iterator<? extends Map.Entry<String, ?>> it = entrySet.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      Map.Entry next = it.next();
      String key = (String) next.getKey();
      String valueOf = String.valueOf(next.getValue());
      int length = String.valueOf(indent).length();
      // The capacity is the indent length plus the key and value lengths plus 3 for " = ".
      // String.valueOf turns a null indent or key into "null".
      StringBuilder sb =
          new StringBuilder(length + 3 + String.valueOf(key).length() + valueOf.length());
      sb.append(indent);
      sb.append(key);
      sb.append(" = ");
      sb.append(valueOf);
    }
  }

  public final boolean isSetupMarked() {
    return prefs.getBoolean(appContext.getResources().getString(StringRes.developerEnabledKey), false);
  }

  public final boolean isCompleteFlagSet() {
    return prefs.getBoolean(appContext.getResources().getString(StringRes.daydream_setup_complete_key), false);
  }

  public final String getSavedIdentity() {
    String str = appContext.getResources().getString(StringRes.savedIdentityKey);
    return prefs.getString(str, null);
  }

  public final String getSavedFirmwareVersion() {
    String str = appContext.getResources().getString(StringRes.savedFirmwareVersionKey);
    return prefs.getString(str, null);
  }

  public final boolean shouldSkipSetup() {
    // A debug device skips setup whatever the stored settings say. On an emulator, the stored
    // pairing flag counts only once the setup-complete flag is set.
    if (BuildFlags.isDebugDevice) {
      return true;
    } else if (BuildFlags.isEmulator && !isCompleteFlagSet()) {
      Log.w(TAG, "Not honoring Skip DON option because Setup is not complete.");
    } else {
      String str = appContext.getResources().getString(StringRes.devicePairingKey);
      return prefs.getBoolean(str, false);
    }
    return false;
  }
}
