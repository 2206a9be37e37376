/*
 * LE scan callback that forwards each result to the scanner's onDeviceFound by posting it through
 * the queue built on the scanner's handler.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

final class DeviceScanCallback extends CallbackQueue
    implements BluetoothAdapter.LeScanCallback {
  final BleScanner scanner;

  public DeviceScanCallback(BleScanner scanner, Handler handler) {
    super(handler);
    this.scanner = scanner;
  }

  /**
   * The raw scan record is not passed on.
   */
  public final void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
    post(new ScanResultRunnable(this, device, rssi));
  }
}
