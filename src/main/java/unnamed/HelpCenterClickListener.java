/*
 * Handles the error dialog's retry button by asking the hosting DonPrepareActivity to open its
 * support page. It does not finish the activity itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/**
 * Triggered when user has clicked the positive button of the error dialog.
 */
final class HelpCenterClickListener implements OnClickListener {

  private HelpCenterErrorDialogFragment fragment;

  HelpCenterClickListener(HelpCenterErrorDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Nothing happens once the fragment is detached.
    if (this.fragment.getActivity() != null) {
      DonPrepareActivity.openSupportPage((DonPrepareActivity) this.fragment.getActivity());
    }
  }

}
