/*
 * Starts the troubleshooting activity for a result, from the hosting activity, when the
 * troubleshoot dialog's OK button is pressed; it does nothing if the fragment is detached.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.vr.vrcore.daydream.VrDaydreamTroubleshootingActivity;

/** Listener for a TroubleshootDialogFragment. When the 'Ok' button is clicked, starts the troubleshooting activity. */
final class TroubleshootClickListener implements DialogInterface.OnClickListener {

    private TroubleshootDialogFragment fragment;

    TroubleshootClickListener(TroubleshootDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent troubleshootIntent = new Intent(fragment.getActivity(), VrDaydreamTroubleshootingActivity.class);
        // The result comes back to the hosting activity's onActivityResult with request code 3003,
        // not to this fragment, because the activity starts it.
        fragment.getActivity().startActivityForResult(troubleshootIntent, 3003);
    }
}
