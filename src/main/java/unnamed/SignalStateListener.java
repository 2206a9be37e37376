package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.google.vr.internal.lullaby.NetworkDisplaySystem;

/**
 * Forwards phone state changes to the system, then calls updateCellState and notifyStateChanged in that order.
 */
public final class SignalStateListener extends PhoneStateListener {

    private NetworkDisplaySystem system;

    public SignalStateListener(NetworkDisplaySystem system) {
        this.system = system;
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        // The new state is handed over before updateCellState and notifyStateChanged run, so they see it.
        this.system.setServiceState(serviceState);
        this.system.updateCellState();
        this.system.notifyStateChanged();
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // Strength is recorded first so the following calls see the update.
        this.system.setSignalStrength(signalStrength);
        this.system.updateCellState();
        this.system.notifyStateChanged();
    }
}
