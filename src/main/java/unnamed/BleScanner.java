package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;

/**
 * Scans for BLE devices for a limited amount of time.
 *
 *<p>Optionally, filters can be provided to only report devices providing
 * certain GATT services and with names matching supplied prefixes.</p>
 *
 *<p>Once {@link #startScanning2(ScanResultListener)} succeeds, all subsequently discovered
 * devices are reported to the supplied {@link ScanResultListener}.</p>
 *
 *<p>The scan stops when the long timeout elapses, when a device has been found after the
 * short timeout, or when {@link #stopScanning()} is called. The listener's
 * {@link ScanResultListener#onScanStopped(BleScanner) onScanStopped()} method is then
 * invoked.</p>
 *
 *<p>The {@link #detachCallback()} method disassociates this object from its listener and
 * stops a running scan.</p>
 */
public final class BleScanner {
  /**
   * Every permission listed must be granted at scan start; if any one is missing, startScanning2
   * returns 3.
   */
  private static final String[] requiredPermissions =
    {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH",
        "android.permission.BLUETOOTH_ADMIN"};

  private final Context context;
  private HashSet foundAddresses;
  private DeviceScanCallback scanCallback;
  private boolean stopWhenFound;
  private BluetoothAdapter adapter;
  private final UUID serviceUuid;
  private final String[] nameFilters;
  private final String logTag;
  public final Object lock = new Object();
  public Handler handler;
  public boolean scanning = false;
  public ScanResultListener callback;
  private final Runnable shortTimeoutRunnable = new ShortTimeoutRunnable(this);
  private final Runnable longTimeoutRunnable = new LongTimeoutRunnable(this);

  public BleScanner(String logTagTail, Context context, UUID serviceUuid,
      String[] nameFilters) {
    // The tag is cut to 20 characters. For example, "Scanner/" plus a 15-character tail is 23
    // characters, and only the first 20 are kept.
    String tag = String.format(Locale.US, "Scanner/%s", logTagTail);
    if (tag.length() > 20) {
      tag = tag.substring(0, 20);
    }
    logTag = tag;

    foundAddresses = new HashSet();
    this.context = context.getApplicationContext();
    this.serviceUuid = serviceUuid;
    this.nameFilters = nameFilters;
  }

  private final boolean hasPermissions() {
    for (String permission : requiredPermissions) {
      if (this.context.checkPermission(permission, Process.myPid(), Process.myUid())
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns 0 on success, 2 without BLE support, 3 without the required permissions,
   * 4 if Bluetooth is unavailable, 5 if already scanning and 6 if the scan failed to start.
   */
  public final int startScanning2(ScanResultListener listener) {
    // Checked before anything else, so a second call leaves the running scan and its listener
    // untouched.
    if (scanning) {
      Log.e(logTag, "startScanning() called when already scanning.");
      return 5;
    }

    synchronized (lock) {
      // A new Handler is made on every start and bound to the calling thread's looper; both
      // timeouts run there.
      handler = new Handler();
    }

    // Starts at 2, so a platform below API 18 or without the BLE feature reports no BLE support.
    int result = 2;
    if (Build.VERSION.SDK_INT >= 18
        && this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      if (!hasPermissions()) {
        result = 3;
      } else {
        adapter = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        result = (this.adapter == null || !this.adapter.isEnabled()) ? 4 : 0;
      }
    }
    if (result != 0) {
      return result;
    }

    // The listener, stop flag and found set are reset only after every check has passed.
    callback = listener;
    stopWhenFound = false;
    foundAddresses.clear();
    scanCallback = new DeviceScanCallback(this, this.handler);
    if (serviceUuid != null) {
      UUID[] uuidArray = new UUID[]{serviceUuid};
      boolean scanStarted = adapter.startLeScan(uuidArray, scanCallback);
      if (!scanStarted) {
        Log.w(logTag, "startLeScan failed (with UUID specified).");
        return 6;
      }
    } else {
      boolean scanStarted = adapter.startLeScan(scanCallback);
      if (!scanStarted) {
        Log.w(logTag, "startLeScan failed (with no UUID specified).");
        return 6;
      }
    }
    // Set only once the scan runs, so a failed start leaves the scanner free to start again.
    scanning = true;
    synchronized (this.lock) {
      if (handler != null) {
        // The short timeout at 4 s arms stop-on-first-find. The long timeout at 10 s ends the scan
        // whether or not anything was found.
        handler.postDelayed(shortTimeoutRunnable, 4000 /* timeout */);
        handler.postDelayed(longTimeoutRunnable, 10000 /* timeout */);
      }
    }
    return 0;
  }

  /**
   * Clears the listener before stopping, so it gets no onScanStopped call. Does nothing when not
   * scanning.
   */
  public final void detachCallback() {
    if (scanning) {
      callback = null;
      stopScanning();
      synchronized (lock) {
        handler = null;
      }
    }
  }

  /**
   * Results that arrive after the scan stopped are dropped. With name filters, unnamed devices are
   * skipped and a name must start with at least one prefix. An address seen again is reported
   * again.
   */
  final void onDeviceFound(BluetoothDevice device, int rssi) {
    if (scanning) {
      if (device == null) {
        Log.e(logTag, "Got null scan result. Ignoring.");
        return;
      }

      String address = device.getAddress();
      String name = device.getName();
      boolean add = true;
      if (nameFilters != null) {
        if (name == null) {
          // Skip devices with no name.
          return;
        }

        add = false;
        for (String nameFilter : nameFilters) {
          if (name.startsWith(nameFilter)) {
            // Accept devices that match any of the supplied prefixes.
            add = true;
            break;
          }
        }
        if (!add) {
          // Skip devices with names that don't match any of the specified prefixes.
          return;
        }
      }

      foundAddresses.add(address);
      if (callback != null) {
        callback.onDeviceFound(address, rssi);
      }
      // Set by the short timeout; from then on the first accepted device ends the scan.
      if (stopWhenFound) {
        stopScanning();
      }
    }
  }

  final void onLongTimeout() {
    stopScanning();
  }

  /**
   * If anything was found in the first 4 s, stop now. Otherwise keep scanning until the next match
   * or the long timeout.
   */
  final void onShortTimeout() {
    stopWhenFound = true;
    if (!foundAddresses.isEmpty()) {
      stopScanning();
    }
  }

  /**
   * May be called when not scanning; it then only notifies a still-attached listener. The listener
   * is cleared before onScanStopped, so it is called at most once per start.
   */
  public final void stopScanning() {
    if (scanning) {
      // Cleared first, so a nested call or a late result sees the scan as already stopped.
      scanning = false;
      synchronized (lock) {
        if (handler != null) {
          handler.removeCallbacks(longTimeoutRunnable);
          handler.removeCallbacks(shortTimeoutRunnable);
        }
      }
      adapter.stopLeScan(scanCallback);
      scanCallback.close();
    }
    if (callback != null) {
      ScanResultListener listener = callback;
      callback = null;
      listener.onScanStopped(this);
    }
  }
}
