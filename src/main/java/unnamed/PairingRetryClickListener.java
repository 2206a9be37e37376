/*
 * Click handler whose only action is a call to the pairing activity's startScanning; the clicked
 * view is not read.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.google.vr.vrcore.daydream.PairingActivity;

// Restarts scanning for controllers when clicked.
public final class PairingRetryClickListener implements OnClickListener {
    private PairingActivity activity;

    public PairingRetryClickListener(PairingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.startScanning();
    }
}
