/*
 * Handles the help button of the incompatible-headset dialog by asking the hosting
 * DonPrepareActivity to open its support page; nothing happens when the fragment has no activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Listener for the negative button of an IncompatibleHeadsetDialogFragment. Opens the support page. */
final class IncompatibleHeadsetHelpClickListener implements DialogInterface.OnClickListener {

    private IncompatibleHeadsetDialogFragment fragment;

    IncompatibleHeadsetHelpClickListener(IncompatibleHeadsetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // A detached fragment returns null here, so there is no activity to open the page from.
        if (fragment.getActivity() != null) {
            DonPrepareActivity.openSupportPage((DonPrepareActivity) fragment.getActivity());
        }
    }
}
