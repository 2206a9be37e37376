/*
 * Handles the error dialog's negative button by finishing the hosting DonPrepareActivity with
 * result 0, the same result the fragment's onCancel uses.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/**
 * Triggered when user has clicked to cancel the DON flow.
 */
final class ErrorCancelClickListener implements OnClickListener {

  private HelpCenterErrorDialogFragment fragment;

  ErrorCancelClickListener(HelpCenterErrorDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // Skipped once the fragment is detached, because there is no activity left to finish.
    if (fragment.getActivity() != null) {
      DonPrepareActivity.finishWithResult((DonPrepareActivity) fragment.getActivity(), 0);
    }
  }

}
