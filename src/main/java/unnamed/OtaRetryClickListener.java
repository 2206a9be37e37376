/*
 * Restarts the OTA when the error screen's retry button is tapped. It reuses the intent that
 * launched the hosting OtaActivity.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.vr.vrcore.daydream.OtaActivity;

/**
 * {@link View.OnClickListener} implementation that attempts to retry a failed OTA.
 */
final class OtaRetryClickListener implements OnClickListener {
    private OtaErrorFragment fragment;

    OtaRetryClickListener(OtaErrorFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onClick(View unused) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Log.e(fragment.TAG, "No activity to report 'Try again' button press to.");
            return;
        }
        // Only an OtaActivity can restart the service. Any other host is logged and ignored.
        if (activity instanceof OtaActivity) {
            OtaActivity otaActivity = (OtaActivity) activity;
            // A non-null otaService is taken as an OTA already running, so a second start is
            // refused.
            if (otaActivity.otaService != null) {
                Log.e(otaActivity.TAG, "Can't retry OTA: already in progress.");
            } else {
                otaActivity.startOtaService(otaActivity.getIntent());
            }
        } else {
            Log.e(fragment.TAG, "Containing Activity is not an OtaActivity.");
        }
    }
}
