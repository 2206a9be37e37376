/*
 * Offers a choice between troubleshooting and cancelling in a themed dialog. OK starts the
 * troubleshooting activity. Cancel, the back key or any other cancel path lands in onCancel, which
 * finishes the hosting DonPrepareActivity with RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Fragment that displays a dialog prompting the user with a choice to go to troubleshooting. */
public final class TroubleshootDialogFragment extends DialogFragment {

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Skipped when the fragment is detached and has no activity to finish.
        if (getActivity() != null) {
            DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), Activity.RESULT_CANCELED);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog troubleshootDialog = new AlertDialog.Builder(getActivity(), DimenRes.alertDialogTheme)
            .setTitle(ColorResources.troubleshootDialogTitle)
            .setMessage(ColorResources.troubleshootDialogMessage)
            .setPositiveButton(android.R.string.ok, new TroubleshootClickListener(this))
            .setNegativeButton(android.R.string.cancel, new TroubleshootCancelClickListener())
            .create();

        // Taps outside the dialog are ignored, leaving the buttons and the back key as the ways
        // out.
        troubleshootDialog.setCanceledOnTouchOutside(false);
        DonPrepareActivity.setDialogFlags(troubleshootDialog);
        return troubleshootDialog;
    }
}
