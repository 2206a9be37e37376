package unnamed;

import android.content.DialogInterface;

/** Listener for VrCoreUpdateDialogFragment.onCreateDialog(Bundle). Will cancel the dialog when a button is clicked. */
final class VrCoreUpdateCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * cancel() invokes the fragment's onCancel, ending the activity.
     */
    @Override public final void onClick(DialogInterface dialog, int button) {
        dialog.cancel();
    }
}
