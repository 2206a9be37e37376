package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.vr.internal.lullaby.NetworkDisplaySystem;

/**
 * Any received broadcast triggers updateWifiState then notifyStateChanged on the system, whatever the intent holds.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    private NetworkDisplaySystem system;

    public ConnectivityReceiver(NetworkDisplaySystem system) {
        this.system = system;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is ignored; updateWifiState runs before notifyStateChanged.
        this.system.updateWifiState();
        this.system.notifyStateChanged();
    }
}
