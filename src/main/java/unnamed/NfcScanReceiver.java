package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.vr.vrcore.transition.TransitionViewActivity;

/**
 * BroadcastReceiver to pick up the NFC scan stimulus in VR mode.
 */
public final class NfcScanReceiver extends BroadcastReceiver {

    /**
     * Activity to notify when the NFC scan arrives.
     */
    private TransitionViewActivity activity;

    /**
     * @param activity Associated TransitionViewActivity
     */
    public NfcScanReceiver(TransitionViewActivity activity) {
        this.activity = activity;
    }

    // Only the VR NFC scan action is handled.
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions this receiver is registered for are ignored.
        if ("com.google.intent.action.vr.VR_NFC_SCANNED".equals(intent.getAction())) {
            activity.startFadeIfDaydream();
        }
    }
}
