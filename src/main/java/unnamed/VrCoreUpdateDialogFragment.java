/*
 * Asks the user to update VR Core in a themed dialog. The update button opens the market listing
 * through VrCoreMarketClickListener, which cancels the dialog if no market app exists. That
 * cancel, the Cancel button and the back key all reach onCancel, which finishes the hosting
 * DonPrepareActivity with RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Fragment class that displays a dialog informing the user that they need to download an update to the VR Core app. */
public final class VrCoreUpdateDialogFragment extends DialogFragment {

    /**
     * Built once with the fragment and bound to it, so at click time the listener reaches the
     * hosting activity through getActivity().
     */
    private final DialogInterface.OnClickListener positiveListener = new VrCoreMarketClickListener(this);

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (getActivity() != null) {
            DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), Activity.RESULT_CANCELED);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog updateVrCoreAlertDialog = new AlertDialog.Builder(getActivity(), DimenRes.alertDialogTheme)
                .setTitle(ColorResources.vrCoreUpdateDialogTitle)
                .setMessage(ColorResources.vrCoreUpdateDialogMessage)
                .setPositiveButton(ColorResources.vrCoreUpdateButton, positiveListener)
                .setNegativeButton(android.R.string.cancel, new VrCoreUpdateCancelClickListener())
                .create();

        updateVrCoreAlertDialog.setCanceledOnTouchOutside(false);
        DonPrepareActivity.setDialogFlags(updateVrCoreAlertDialog);
        return updateVrCoreAlertDialog;
    }
}
