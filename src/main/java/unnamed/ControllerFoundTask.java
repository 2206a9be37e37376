/*
 * Merges one scan report into the activity's table of discovered controllers, which is keyed by
 * address. Reports count only while the activity's state is 1. A repeated address folds its RSSI
 * into the existing entry so that averageRssi covers every report. Each accepted report refreshes
 * the views.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.daydream.PairingActivity;

/** {@link Runnable} that reacts to an eligible controller being found. */
public final class ControllerFoundTask implements Runnable {
    private ScanResultListener scanner;
    private String address;
    private int rssi;

    /** Constructs the object to act on the given scanner listener. */
    public ControllerFoundTask(ScanResultListener scanner, String controllerAddress, int rssi) {
        this.scanner = scanner;
        this.address = controllerAddress;
        this.rssi = rssi;
    }

    @Override public final void run() {
        PairingActivity activity = this.scanner.activity;
        // The new entry carries the scanner's name and counts as a single report.
        ScannedController device = new ScannedController(this.scanner.name, this.address, this.rssi);
        if (activity.state == 1) {
            if (device.address != null) {
                if (activity.remotes.containsKey(device.address)) {
                    ScannedController oldInfo = (ScannedController) activity.remotes.get(device.address);
                    // Example: an entry holding -120 over 2 reports, plus a new -54 reading,
                    // becomes -174 over 3, an average of -58.
                    oldInfo.rssiSum += device.rssiSum;
                    oldInfo.reportCount = oldInfo.reportCount + device.reportCount;
                    String updatedText = String.valueOf(oldInfo);
                    new StringBuilder(updatedText.length() + 20).append("Updated controller: ").append(updatedText);
                } else {
                    activity.remotes.put(device.address, device);
                    String foundText = String.valueOf(device);
                    new StringBuilder(foundText.length() + 18).append("Found controller: ").append(foundText);
                }
                activity.updateViews();
                return;
            }
            // A report without an address cannot be keyed, so it is logged and dropped.
            Log.w(PairingActivity.logTag, "Ignoring controller with null device address.");
        }
    }
}
