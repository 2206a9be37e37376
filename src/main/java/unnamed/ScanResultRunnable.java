/*
 * Carries one scan result. When run, it passes the device and RSSI to the scanner, which ignores
 * them if scanning has since stopped.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

final class ScanResultRunnable implements Runnable {
  private BluetoothDevice device;
  private int rssi;
  private DeviceScanCallback binder;

  ScanResultRunnable(DeviceScanCallback listener, BluetoothDevice bluetoothDevice, int rssiValue) {
    binder = listener;
    device = bluetoothDevice;
    rssi = rssiValue;
  }

  @Override
  public final void run() {
    binder.scanner.onDeviceFound(device, rssi);
  }
}
