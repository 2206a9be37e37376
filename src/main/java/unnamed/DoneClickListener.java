/*
 * Finishes the pairing activity with RESULT_OK (-1) when the Done button, shown after a successful
 * connection, is tapped.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.google.vr.vrcore.daydream.PairingActivity;

public final class DoneClickListener implements OnClickListener {
    private PairingActivity activity;

    DoneClickListener(PairingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View unused) {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
