package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The alert dialog that DialogBuilder builds.
 */
public class ScannerDialog extends AlertDialog {
    /**
     * Package-private, so it can only be created from within this package.
     */
    ScannerDialog(Context context, int theme) {
        super(context, theme);
    }
}
