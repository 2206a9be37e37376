/*
 * Builds a themed two-button error dialog. Continue dismisses it and reruns the preflight checks,
 * and help opens the support page. Any cancel finishes the hosting DonPrepareActivity with
 * RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Fragment that displays an error dialog that the user can continue from or dismiss. */
public final class IncompatibleHeadsetDialogFragment extends DialogFragment {

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancels such as the back key arrive here; the null check covers a fragment that is no
        // longer attached.
        if (getActivity() != null) {
            DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), Activity.RESULT_CANCELED);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog errorDialog = new AlertDialog.Builder(getActivity(), DimenRes.alertDialogTheme)
            .setTitle(ColorResources.errorDialogTitle)
            .setMessage(ColorResources.errorDialogMessage)
            .setPositiveButton(ColorResources.errorDialogPositiveButton, new ErrorContinueClickListener(this))
            .setNegativeButton(ColorResources.errorDialogNegativeButton, new IncompatibleHeadsetHelpClickListener(this))
            .create();

        // Touches outside the dialog don't cancel it, which leaves the buttons and the back key as
        // the ways out.
        errorDialog.setCanceledOnTouchOutside(false);
        // The activity's shared helper is applied to the created dialog before the framework shows
        // it, as the other dialog fragments here also do.
        DonPrepareActivity.setDialogFlags(errorDialog);
        return errorDialog;
    }
}
