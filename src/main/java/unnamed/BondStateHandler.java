/*
 * Handles one bond-state broadcast on the UI thread for the pairing flow. The receiver passes in
 * the raw intent, and run checks that it is a BOND_STATE_CHANGED intent carrying a device whose
 * address matches the activity's chosen pairedDevice. A matching change to bonded calls onBonded.
 * A drop back to no bond from any other state reports pairing error 103. Every other intent is
 * dropped without action.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import com.google.vr.vrcore.daydream.PairingActivity;

/** Helper class that runs on the main thread and reacts to bond state changes. */
final class BondStateHandler implements Runnable {
    private Intent intent;
    private PairingBroadcastReceiver receiver;

    BondStateHandler(PairingBroadcastReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        BluetoothDevice device;
        // The activity is reached through the receiver, so its pairedDevice is read as it stands
        // when this task runs, not when the broadcast arrived.
        PairingActivity activity = this.receiver.activity;
        Intent intent = this.intent;
        if (intent == null || !"android.bluetooth.device.action.BOND_STATE_CHANGED".equals(intent.getAction())) {
            String intentText = String.valueOf(intent);
            new StringBuilder(String.valueOf(intentText).length() + 46).append("Invalid bond state intent received, ignoring: ").append(intentText);
        } else {
            // A null device means the broadcast carried no device extra, and that case ends here.
            device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (device == null) {
                String intentText = String.valueOf(intent);
                new StringBuilder(String.valueOf(intentText).length() + 47).append("Bond state intent did not include device info: ").append(intentText);
            } else if (activity.pairedDevice == null || !activity.pairedDevice.address.equals(device.getAddress())) {
                String intentText = String.valueOf(intent);
                new StringBuilder(String.valueOf(intentText).length() + 38).append("Bond state intent not relevant to us: ").append(intentText);
            } else {
                // Both state extras default to 10 (BluetoothDevice.BOND_NONE) when absent. A
                // report with neither extra therefore reads as 10 -> 10 and changes nothing.
                int state = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 10);
                int prevState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", 10);
                String prevStateName = String.valueOf(PairingActivity.bondStateName(prevState));
                String stateName = String.valueOf(PairingActivity.bondStateName(state));
                new StringBuilder(((String.valueOf(prevStateName).length() + 24) + String.valueOf(stateName).length())).append("Bond state changed: ").append(prevStateName).append(" -> ").append(stateName);
                // 12 is BOND_BONDED.
                if (state == 12) {
                    activity.onBonded();
                } else if (state == 10 && prevState != 10) {
                    // Reached when the state falls to BOND_NONE from another state, for example
                    // BOND_BONDING (11) -> 10 after a bond attempt fails.
                    Log.e(PairingActivity.logTag, "Failed to bond to device.");
                    activity.onPairingError(103);
                }
            }
        }
    }
}
