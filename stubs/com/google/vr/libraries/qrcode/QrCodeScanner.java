// Stand-in for outside code (viewer QR code scanner screen): written from the project's callers;
// for now it holds only what the settings screens call.
package com.google.vr.libraries.qrcode;

import android.app.Activity;
import android.os.Bundle;

import unnamed.PairedViewerDialogFragment;

/** Scans a viewer's QR code and answers with the paired viewer's name. */
public class QrCodeScanner extends Activity {

    /** Tells the user which viewer is now paired. */
    public static void a(Activity activity, String name) {
        Bundle args = new Bundle();
        args.putString(PairedViewerDialogFragment.EXTRA_PAIRED_VIEWER_NAME, name);
        PairedViewerDialogFragment dialog = new PairedViewerDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), "PairedViewerDialogFragment");
    }
}
