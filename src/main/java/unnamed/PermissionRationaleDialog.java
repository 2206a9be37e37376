/*
 * Shows an alert with OK and Cancel buttons. OK hands off to OpenPermissionsClickListener. Cancel
 * calls dialog.cancel() through DialogCancelListener, which reaches onCancel here and finishes the
 * activity. Cancelling the dialog by other means takes the same onCancel path.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Dialog that offers to open the VR permissions screen. Cancelling it finishes the hosting
 * activity.
 */
public final class PermissionRationaleDialog extends DialogFragment {
  public final void onCancel(DialogInterface dialog) {
    // The null check covers a cancel that arrives after the fragment is detached.
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), ColorRes.dialogTheme);
    builder = builder.setTitle(StringRes.permissionDialogTitle)
        .setMessage(StringRes.permissionDialogMessage).setPositiveButton(
        android.R.string.ok, new OpenPermissionsClickListener(this)).setNegativeButton(android.R.string.cancel,
        new DialogCancelListener());
    Dialog create = builder.create();
    return create;
  }
}
