/*
 * Builds a non-cancelable error dialog whose title and message resource IDs come from the fragment
 * arguments. The retry button goes to HelpCenterClickListener and the cancel button to
 * ErrorCancelClickListener. The cancel button and onCancel both end DonPrepareActivity with result
 * 0.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/**
 * This {@link DialogFragment} informs the user that an error has occurred.
 */
public final class HelpCenterErrorDialogFragment extends DialogFragment {

  @Override
  public void onCancel(DialogInterface dialog) {
    if (getActivity() != null) {
      DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), 0);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Arguments containing titleId and messageId must be set before the dialog is created. A
    // missing key reads as 0 from the Bundle.
    int titleId = getArguments().getInt("titleId");
    int messageId = getArguments().getInt("messageId");

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder
        .setTitle(titleId)
        .setMessage(messageId)
        .setCancelable(false)
        .setPositiveButton(ColorResources.retry_button, new HelpCenterClickListener(this))
        .setNegativeButton(ColorResources.cancel_button, new ErrorCancelClickListener(this));
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    DonPrepareActivity.setDialogFlags(dialog);
    return dialog;
  }
}
