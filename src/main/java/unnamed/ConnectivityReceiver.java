package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.vr.internal.lullaby.NetworkDisplaySystem;

/**
 * Any received broadcast triggers d() then e() on the system, whatever the intent holds.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    private NetworkDisplaySystem system;

    public ConnectivityReceiver(NetworkDisplaySystem system) {
        this.system = system;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is ignored; d() runs before e().
        this.system.d();
        this.system.e();
    }
}
