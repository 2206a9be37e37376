package unnamed;

import android.content.DialogInterface;

/** Listener for a TroubleshootDialogFragment. Cancels the dialog when 'Cancel' button is clicked. */
final class TroubleshootCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * cancel() rather than dismiss() so the fragment's onCancel finishes the activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        dialog.cancel();
    }
}
