/*
 * Handles the later button of the update-required dialog. The dialog is dismissed; then, if the
 * fragment is still attached, the hosting DonPrepareActivity logs an event and reruns its
 * preflight checks.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Listener for UpdateRequiredDialogFragment.onCreateDialog(Bundle). Dismisses the dialog, logs the decline and runs the preflight checks again. */
final class UpdateLaterClickListener implements DialogInterface.OnClickListener {

    private UpdateRequiredDialogFragment fragment;

    UpdateLaterClickListener(UpdateRequiredDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Dismiss, not cancel, so the fragment's onCancel does not finish the activity before the
        // checks rerun.
        dialog.dismiss();
        if (fragment.getActivity() == null) {
            return;
        }
        DonPrepareActivity donPrepareActivity = (DonPrepareActivity) fragment.getActivity();
        donPrepareActivity.eventLogger.logEvent(7259);
        donPrepareActivity.runPreflightChecks();
    }
}
