/*
 * Tells the user that a system update is required, in a themed dialog. The update button opens the
 * system update settings and ends the flow, and the later button dismisses the dialog and reruns
 * the preflight checks. A cancel, such as the back key, logs the same event as the later button
 * and finishes the hosting DonPrepareActivity with RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Fragment that displays a dialog informing the user that a system update is required. */
public final class UpdateRequiredDialogFragment extends DialogFragment {

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (getActivity() != null) {
            DonPrepareActivity donPrepareActivity = (DonPrepareActivity) getActivity();
            // Logged before finishing, so the event is recorded even though the activity then
            // closes.
            donPrepareActivity.eventLogger.logEvent(7259);
            DonPrepareActivity.finishWithResult(donPrepareActivity, Activity.RESULT_CANCELED);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog updateSysDialog = new AlertDialog.Builder(getActivity(), DimenRes.alertDialogTheme)
                .setTitle(ColorResources.systemUpdateDialogTitle)
                .setMessage(ColorResources.systemUpdateDialogMessage)
                .setPositiveButton(ColorResources.systemUpdateButton, new SystemUpdateClickListener(this))
                .setNegativeButton(ColorResources.updateLaterButton, new UpdateLaterClickListener(this))
                .create();

        updateSysDialog.setCanceledOnTouchOutside(false);
        DonPrepareActivity.setDialogFlags(updateSysDialog);
        return updateSysDialog;
    }
}
