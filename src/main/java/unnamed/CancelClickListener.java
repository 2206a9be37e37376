package unnamed;

import android.content.DialogInterface;

/** Listener for ScanQrDialogFragment.onCreateDialog(Bundle). Cancels the dialog when cancel is clicked. */
final class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Calls cancel() rather than dismiss() so that the fragment's onCancel runs and finishes the
     * activity.
     */
    @Override public final void onClick(DialogInterface dialog, int button) {
        dialog.cancel();
    }
}
