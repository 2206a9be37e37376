package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.vr.internal.lullaby.NetworkDisplaySystem;

/**
 * Any received broadcast triggers updateCellState then notifyStateChanged on the system; the intent is not inspected.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkDisplaySystem system;

    public NetworkStateReceiver(NetworkDisplaySystem system) {
        this.system = system;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.system.updateCellState();
        this.system.notifyStateChanged();
    }
}
