/*
 * Shows a themed dialog whose positive button starts the QR scanning activity and whose negative
 * button cancels. Any cancel, from that button or from the back key, reaches onCancel and finishes
 * the hosting DonPrepareActivity with RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Fragment that displays a dialog giving the user the option to scan a QR code or cancel and exit. */
public final class ScanQrDialogFragment extends DialogFragment {

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The activity is null after detach, when there is nothing to finish.
        if (getActivity() != null) {
            DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), Activity.RESULT_CANCELED);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog scanQrAlertDialog = new AlertDialog.Builder(getActivity(), DimenRes.alertDialogTheme)
            .setTitle(ColorResources.scanQrDialogTitle)
            .setMessage(ColorResources.scanQrDialogMessage)
            .setPositiveButton(ColorResources.scanQrButton, new ScanQrClickListener(this))
            .setNegativeButton(android.R.string.cancel, new CancelClickListener())
            .create();

        // Outside touches are ignored, so a stray tap cannot cancel the setup.
        scanQrAlertDialog.setCanceledOnTouchOutside(false);
        DonPrepareActivity.setDialogFlags(scanQrAlertDialog);
        return scanQrAlertDialog;
    }
}
