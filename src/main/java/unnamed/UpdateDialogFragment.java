/*
 * Asks the user to get the VR input method in a themed dialog. OK goes through
 * MarketLinkClickListener, which reruns the preflight checks if no market app exists. Cancel calls
 * cancel(), which reaches onCancel and finishes the hosting DonPrepareActivity with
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

/** Fragment that displays a dialog prompting the user to get the VR input method app from the Play Store. */
public final class UpdateDialogFragment extends DialogFragment {

    /**
     * Created with the fragment, so every dialog this fragment builds shares one listener bound to
     * it.
     */
    private final DialogInterface.OnClickListener positiveListener = new MarketLinkClickListener(this);

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (getActivity() != null) {
            DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), Activity.RESULT_CANCELED);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog updateAlertDialog = new AlertDialog.Builder(getActivity(), DimenRes.alertDialogTheme)
                .setTitle(ColorResources.inputMethodDialogTitle)
                .setMessage(ColorResources.inputMethodDialogMessage)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, new DismissCancelClickListener())
                .create();

        // Outside touches do not cancel the dialog.
        updateAlertDialog.setCanceledOnTouchOutside(false);
        DonPrepareActivity.setDialogFlags(updateAlertDialog);
        return updateAlertDialog;
    }
}
