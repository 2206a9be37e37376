/*
 * Runs on behalf of a handler that receives Bluetooth state broadcasts. It reads the adapter state
 * from the stored intent and builds a transition description from the state names. It then
 * finishes the handler's activity with true when the state is on, or false when it is off.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.google.vr.vrcore.daydream.InitBluetoothActivity;

/** Handles a Bluetooth state change broadcast and finishes the activity once Bluetooth is on or off. */
final class BluetoothStateChangeRunnable implements Runnable {

    private Intent intent;
    private BluetoothStateHandler owner;

    BluetoothStateChangeRunnable(BluetoothStateHandler owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // The activity is read from the owner each time run is called, not captured when this
        // object is built.
        InitBluetoothActivity activity = owner.activity;
        Intent intent = this.intent;
        // A missing EXTRA_STATE defaults to STATE_OFF, so such an intent ends the activity with
        // false.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        String oldStateName = String.valueOf(InitBluetoothActivity.stateName(
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)));
        String newStateName = String.valueOf(InitBluetoothActivity.stateName(state));
        String transition = String.valueOf(new StringBuilder(oldStateName.length() + 4 + newStateName.length())
                .append(oldStateName).append(" -> ").append(newStateName).toString());
        if (transition.length() != 0) {
            "Got Bluetooth state change: ".concat(transition);
        } else {
            new String("Got Bluetooth state change: ");
        }
        // Intermediate states such as STATE_TURNING_ON match neither branch, so the activity stays
        // open until a later broadcast reports a final state.
        if (state == BluetoothAdapter.STATE_ON) {
            activity.finishWithResult(true);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            activity.finishWithResult(false);
            return;
        }
    }
}
