/*
 * Connection callbacks for the pairing flow. Only a successful controller connection is acted on:
 * it posts a ControllerConnectedTask to the activity's handler. Error codes, updates and lost
 * connections are ignored.
 */
package unnamed;

import com.google.vr.vrcore.daydream.PairingActivity;

public final class PairingConnectionListener implements ConnectionCallbacks {
    final PairingActivity activity;

    public PairingConnectionListener(PairingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorCode(Integer code) {
    }

    @Override
    public final void onControllerConnected(ControllerInterface controller, ControllerDeviceInfo info) {
        this.activity.handler.post(new ControllerConnectedTask(this, controller, info));
    }

    @Override
    public final void onControllerUpdate(ControllerUpdate update) {
    }

    @Override
    public final void onConnectionLost() {
    }
}
