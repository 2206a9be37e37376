/*
 * Handles the continue button of the incompatible-headset dialog. The dialog is dismissed first;
 * then, if the fragment still has an activity, that DonPrepareActivity reruns its preflight
 * checks.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Listener for IncompatibleHeadsetDialogFragment.onCreateDialog(Bundle). Dismisses the dialog and runs the preflight checks again. */
final class ErrorContinueClickListener implements DialogInterface.OnClickListener {

    private IncompatibleHeadsetDialogFragment fragment;

    ErrorContinueClickListener(IncompatibleHeadsetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        // getActivity() is null once the fragment has been detached, so the rerun is skipped
        // instead of calling into a missing activity.
        if (fragment.getActivity() == null) {
            return;
        }
        ((DonPrepareActivity) fragment.getActivity()).runPreflightChecks();
    }
}
