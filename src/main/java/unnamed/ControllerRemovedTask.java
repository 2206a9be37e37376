/*
 * Runs when one scanner finishes, and acts only while the activity is in state 1. It removes that
 * scanner from the activity's set. Once the set is empty, it picks the remote with the highest
 * averageRssi and moves to state 2. If Android already reports that device bonded, it goes
 * straight to onBonded. Otherwise it asks the system to create a bond, and the result arrives
 * later as a bond-state broadcast.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.google.vr.vrcore.daydream.PairingActivity;

import java.util.Collection;

/**
 * {@link Runnable} that reacts to a scanner finishing; once all scanners are done it bonds with
 * the controller that had the strongest average signal.
 */
public final class ControllerRemovedTask implements Runnable {
    private ScanResultListener scanner;
    private BleScanner controller;

    /** Constructs the object to react on the given params. */
    public ControllerRemovedTask(ScanResultListener scanner, BleScanner controller) {
        this.scanner = scanner;
        this.controller = controller;
    }

    @Override
    public final void run() {
        PairingActivity activity = this.scanner.activity;
        if (activity.state == 1) {
            activity.scanners.remove(this.controller);
            if (activity.scanners.isEmpty()) {
                // Cleared so the search starts with no candidate. A later entry replaces the pick
                // only with a strictly greater average, so on a tie the first entry met in
                // iteration stays.
                activity.pairedDevice = null;
                for (ScannedController deviceInfo : (Collection<ScannedController>) activity.remotes.values()) {
                    // Example: averages of -70 and -55 dBm select the -55 entry, the stronger
                    // signal.
                    if (activity.pairedDevice == null || activity.pairedDevice.averageRssi() < deviceInfo.averageRssi()) {
                        activity.pairedDevice = deviceInfo;
                    }
                }
                if (activity.pairedDevice == null) {
                    // No scanner reported any controller.
                    activity.onPairingError(101);
                    return;
                }
                activity.state = 2;
                activity.updateViews();
                String pairingText = String.valueOf(activity.pairedDevice);
                new StringBuilder(pairingText.length() + 13).append("Pairing with ").append(pairingText);
                BluetoothDevice device = activity.bluetoothAdapter.getRemoteDevice(activity.pairedDevice.address);
                // 12 is BOND_BONDED, so an existing bond skips createBond.
                if (device.getBondState() == 12) {
                    activity.onBonded();
                } else {
                    // The saved identity is captured before a new bond is requested.
                    activity.previousMac = activity.deviceInfo.getSavedIdentity();
                    // A false return means the bond request could not start. A true return only
                    // means bonding has begun.
                    if (!device.createBond()) {
                        String tag = PairingActivity.logTag;
                        String failedText = String.valueOf(activity.pairedDevice);
                        Log.e(tag, new StringBuilder(failedText.length() + 40).append("Failed to request bond with controller: ").append(failedText).toString());
                        activity.onPairingError(102);
                    }
                }
            }
        }
    }
}
