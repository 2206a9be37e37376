/*
 * Positive-button handler for PermissionRationaleDialog that opens the VR permissions screen from
 * the dialog's hosting activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.vr.vrcore.settings.VrPermissionsActivity;

final class OpenPermissionsClickListener implements DialogInterface.OnClickListener {
  private PermissionRationaleDialog dialog;

  OpenPermissionsClickListener(PermissionRationaleDialog dialog) {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // getActivity() is null once the fragment is detached, which leaves no context to start the
    // screen from.
    if (this.dialog.getActivity() == null) {
      return;
    }
    this.dialog.getActivity().startActivity(
        new Intent(this.dialog.getActivity(), VrPermissionsActivity.class));
  }
}
