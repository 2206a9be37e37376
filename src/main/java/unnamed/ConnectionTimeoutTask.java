package unnamed;

import android.util.Log;

import com.google.vr.vrcore.daydream.PairingActivity;

/** Class that notifies {@link PairingActivity} when the connection times out. */
public final class ConnectionTimeoutTask implements Runnable {
    private ControllerInterface connection;
    private PairingActivity activity;

    /** Creates the timeout task for the given activity and connection. */
    public ConnectionTimeoutTask(PairingActivity activity, ControllerInterface connection) {
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Acts only while still connecting (state 3), so a timeout that fires after a connect or
        // an error does nothing.
        if (this.activity.state == 3) {
            Log.e(PairingActivity.logTag, "Controller connection timed out");
            connection.stop(1);
            // The connection is dropped before the error 105 is reported.
            activity.onPairingError(105);
        }
    }
}
