package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/**
 * This {@link DialogFragment} launches the Daydream setup screen of the Daydream app, if
 * available. If that is unavailable, it will open the Daydream Play Store listing instead.
 */
public final class DaydreamSetupDialogFragment extends DialogFragment {

  /**
   * Any cancel, including back and the negative button, finishes with result 0. The host must be a
   * DonPrepareActivity or the cast throws.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    if (getActivity() != null) {
      DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), 0);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    OnClickListener positiveListener = new DaydreamSetupClickListener(this);
    OnClickListener negativeListener = new SetupCancelClickListener();
    AlertDialog dialog =
        new AlertDialog.Builder(getActivity(), ResourceIds.dialog_theme)
            .setTitle(ColorResources.setup_prompt_title)
            .setMessage(ColorResources.setup_prompt_message)
            .setPositiveButton(android.R.string.ok, positiveListener)
            .setNegativeButton(android.R.string.cancel, negativeListener)
            .create();
    // Outside touches are ignored, so the prompt ends only through a button or back.
    dialog.setCanceledOnTouchOutside(false);
    DonPrepareActivity.setDialogFlags(dialog);
    return dialog;
  }

}
