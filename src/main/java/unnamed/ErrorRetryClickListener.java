package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/**
 * Triggered when user has clicked the positive button of the error dialog.
 */
final class ErrorRetryClickListener implements OnClickListener {

  private ErrorDialogFragment fragment;

  ErrorRetryClickListener(ErrorDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    if (this.fragment.getActivity() != null) {
      DonPrepareActivity.openSupportPage((DonPrepareActivity) this.fragment.getActivity());
    }
  }

}
