package unnamed;

import android.content.DialogInterface;

/** Listener for UpdateDialogFragment.onCreateDialog(Bundle). Will cancel the dialog on button click. */
final class DismissCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * cancel() triggers the fragment's onCancel, which finishes the activity.
     */
    @Override public final void onClick(DialogInterface dialog, int button) {
        dialog.cancel();
    }
}
