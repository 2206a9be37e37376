package unnamed;

import android.content.DialogInterface;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Listener for the negative button of an ErrorDialogFragment2. Opens the support page. */
final class ErrorRetryClickListener2 implements DialogInterface.OnClickListener {

    private ErrorDialogFragment2 fragment;

    ErrorRetryClickListener2(ErrorDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Leaves the dialog shown, so the user can still pick continue after returning.
     */
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        if (fragment.getActivity() != null) {
            DonPrepareActivity.openSupportPage((DonPrepareActivity) fragment.getActivity());
        }
    }
}
