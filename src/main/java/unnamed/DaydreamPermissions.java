package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;

import com.google.vr.vrcore.settings.PermissionsHelperActivity;

/**
 * A utility class to check whether various permissions needed by Daydream are enabled, and
 * to create intents to prompt the user to grant these if they are missing.
 */
public class DaydreamPermissions {
  private static final String TAG = DaydreamPermissions.class.getSimpleName();

  /** Types of permissions needed by Daydream. */
  public static final int NFC_PERMISSION_TYPE = 0;
  public static final int LOCATION_PERMISSION_TYPE = 1;
  public static final int COARSE_LOCATION_PERMISSION_TYPE = 2;
  public static final int BLUETOOTH_PERMISSION_TYPE = 3;
  // Update this when there are new permission types.
  private static final int NUM_PERMISSION_TYPES = 4;

  /**
   * Counts the number of missing permissions for the Daydream headset flow.
   *
   * @return the number of missing permissions required for Daydream headset usage.
   */
  public static int countMissingPermissions(Context context) {
    int missingPermissions = 0;

    // Relies on the type constants running from 0 to NUM_PERMISSION_TYPES - 1 with no gaps.
    for (int i = 0; i < NUM_PERMISSION_TYPES; i++) {
      if (!isPermissionGranted(context, i)) {
        missingPermissions++;
      }
    }

    return missingPermissions;
  }

  /**
   * Checks whether a given permission is granted for the Daydream headset flow.
   *
   * @param permissionType the permission type to check.
   * @return true if that permission is granted for Daydream headset usage, false otherwise.
   */
  public static boolean isPermissionGranted(Context context, int permissionType) {
    switch (permissionType) {
    case NFC_PERMISSION_TYPE: {
      NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
      NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
      // A device without NFC has no adapter, so NFC counts as missing.
      return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    case LOCATION_PERMISSION_TYPE: {
      return isLocationEnabled(context);
    }

    case COARSE_LOCATION_PERMISSION_TYPE: {
      // Checks this process's own PID and UID, so it reflects this app's grant, not a binder
      // caller's.
      int coarseLocationApproved = context.checkPermission(
          Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(),
          android.os.Process.myUid());
      return coarseLocationApproved == PackageManager.PERMISSION_GRANTED;
    }

    case BLUETOOTH_PERMISSION_TYPE: {
      BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(
          Context.BLUETOOTH_SERVICE);
      // A device without a Bluetooth service or adapter counts as not granted.
      return bluetoothManager != null && bluetoothManager.getAdapter() != null
          && bluetoothManager.getAdapter().isEnabled();
    }

    default:
      Log.w(TAG, "Invalid Daydream permission type: " + permissionType);
      return false;
    }
  }

  /**
   * Creates an intent to prompt the user toward granting a given permission for Daydream headset
   * usage.
   *
   * @param permissionType the permission type to check.
   * @return an intent that will prompt the user toward granting that permission, or null for an
   * invalid permission type.
   */
  public static Intent createPermissionIntent(Context context, int permissionType) {
    switch (permissionType) {
    case NFC_PERMISSION_TYPE:
      return new Intent(Settings.ACTION_NFC_SETTINGS);

    case LOCATION_PERMISSION_TYPE:
      return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

    case COARSE_LOCATION_PERMISSION_TYPE:
      // Coarse location is a runtime permission, so it goes through PermissionsHelperActivity
      // instead of a settings screen.
      return PermissionsHelperActivity.createStartIntent(context,
          new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION
          }, null);

    case BLUETOOTH_PERMISSION_TYPE:
      // This action asks the user to turn Bluetooth on.
      return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

    default:
      Log.w(TAG, "Invalid Daydream permission type: " + permissionType);
      return null;
    }
  }

  // Returns true iff the device's location is enabled.
  private static boolean isLocationEnabled(Context context) {
    // Starts as off, so a missing setting reads as location disabled.
    int locationServiceOn = Settings.Secure.LOCATION_MODE_OFF;
    try {
      locationServiceOn = Settings.Secure.getInt(context.getContentResolver(),
          Settings.Secure.LOCATION_MODE);
    } catch (SettingNotFoundException e) {
      Log.e(TAG, "Cannot query location service: " + e);
    }
    return (locationServiceOn != Settings.Secure.LOCATION_MODE_OFF);
  }
}
