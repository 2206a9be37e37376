/*
 * Scan listener tied to a pairing activity. It moves each found device and the end of the scan
 * onto the activity's UI thread as tasks.
 */
package unnamed;

import com.google.vr.vrcore.daydream.PairingActivity;

public class ScanResultListener {

  public final String name;
  public final PairingActivity activity;

  public ScanResultListener(PairingActivity activity, String name) {
    this.activity = activity;
    this.name = name;
  }

  public void onDeviceFound(String address, int rssi) {
    activity.runOnUiThread(new ControllerFoundTask(this, address, rssi));
  }

  public void onScanStopped(BleScanner scanner) {
    activity.runOnUiThread(new ControllerRemovedTask(this, scanner));
  }
}
