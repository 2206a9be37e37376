package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Listener for VrCoreUpdateDialogFragment.onCreateDialog(Bundle). When clicked, will direct to Play Store for updating VR Core. */
final class VrCoreMarketClickListener implements DialogInterface.OnClickListener {

    private VrCoreUpdateDialogFragment fragment;

    VrCoreMarketClickListener(VrCoreUpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing after detach; on success the dialog remains shown.
     */
    @Override public final void onClick(DialogInterface dialog, int button) {
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            Intent playStoreIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=com.google.vr.vrcore"));
            fragment.getActivity().startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            // Play Store not available: tell the user and close the dialog.
            Toast.makeText(fragment.getActivity().getApplicationContext(), ColorResources.playStoreUnavailableMessage, Toast.LENGTH_LONG).show();
            // Cancelling, unlike dismissing, also finishes the activity through onCancel.
            dialog.cancel();
        }
    }
}
