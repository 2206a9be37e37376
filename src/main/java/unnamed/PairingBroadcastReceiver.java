/*
 * Receives broadcasts for the pairing activity and hands each intent to a BondStateHandler on the
 * UI thread. That handler filters out everything except bond changes for the chosen controller.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.vr.vrcore.daydream.PairingActivity;

public final class PairingBroadcastReceiver extends BroadcastReceiver {
    final PairingActivity activity;

    public PairingBroadcastReceiver(PairingActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        this.activity.runOnUiThread(new BondStateHandler(this, intent));
    }
}
