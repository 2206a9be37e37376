package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.vr.vrcore.daydream.InitBluetoothActivity;

/** Receives Bluetooth adapter state changes for InitBluetoothActivity. */
public final class BluetoothStateHandler extends BroadcastReceiver {
    /**
     * Keeps the activity for as long as the receiver lives; the posted runnable reaches the
     * activity through this field.
     */
    final InitBluetoothActivity activity;

    public BluetoothStateHandler(InitBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Handled on the activity's handler, where its result and finish are posted too.
        activity.handler.post(new BluetoothStateChangeRunnable(this, intent));
    }
}
