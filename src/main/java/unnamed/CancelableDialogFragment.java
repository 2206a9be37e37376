/*
 * A DialogFragment that shows a Dialog placed in its dialog field before show is called, and
 * forwards cancel events to cancelListener when one is set.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A dialog fragment that shows a given dialog.
 */
@TargetApi(11)
public final class CancelableDialogFragment extends DialogFragment {
    Dialog dialog = null;
    DialogInterface.OnCancelListener cancelListener = null;

    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    public final Dialog onCreateDialog(Bundle bundle) {
        // If no dialog was supplied, showsDialog is turned off so the fragment does not try to
        // display the null it returns.
        if (this.dialog == null) {
            setShowsDialog(false);
        }
        return this.dialog;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }
}
