/*
 * Sends the user to the market listing of the VR input method when the dialog's positive button is
 * pressed. If no app handles the market link, it shows a toast, dismisses the dialog, marks the
 * keyboard install check as done and reruns the preflight checks, so the flow continues without
 * the input method.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Listener for UpdateDialogFragment.onCreateDialog(Bundle). Will launch Play Store when 'Ok' button is clicked. */
final class MarketLinkClickListener implements DialogInterface.OnClickListener {

    private UpdateDialogFragment fragment;

    MarketLinkClickListener(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int button) {
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.vr.inputmethod"));
            fragment.getActivity().startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity().getApplicationContext(), ColorResources.playStoreUnavailableMessage, Toast.LENGTH_LONG).show();
            // Dismiss rather than cancel, so the fragment's onCancel does not finish the activity
            // before the checks rerun.
            dialog.dismiss();
            ((DonPrepareActivity) fragment.getActivity()).keyboardInstallChecked = true;
            ((DonPrepareActivity) fragment.getActivity()).runPreflightChecks();
        }
    }
}
