package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/** Listener for a ScanQrDialogFragment. Will launch activity to scan a QR code when the 'Scan QR' button is clicked. */
final class ScanQrClickListener implements DialogInterface.OnClickListener {

    private ScanQrDialogFragment fragment;

    ScanQrClickListener(ScanQrDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing once the fragment is detached; the result arrives in the activity under request
     * code 5005.
     */
    @Override public final void onClick(DialogInterface dialog, int button) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent("com.google.intent.action.vr.mono.SCAN_VIEWER_QR_CODE");
        // Restricting the intent to this package keeps the scan action from resolving to another
        // app.
        intent.setPackage(fragment.getActivity().getPackageName());
        fragment.getActivity().startActivityForResult(intent, 5005);
    }
}
