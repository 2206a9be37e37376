/*
 * Asks the user to run an update. The OK button starts OtaActivity through LaunchOtaClickListener
 * with the MAC from the arguments, and the cancel button cancels the dialog. Any cancel ends in
 * onCancel, which finishes the hosting DonPrepareActivity with result 0.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/**
 * Shows a dialog asking the user to perform OTA.
 */
public final class OtaPromptDialogFragment extends DialogFragment {

  @Override
  public void onCancel(DialogInterface dialog) {
    if (getActivity() != null) {
      DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), 0);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Read each time the dialog is built. A missing "mac" argument gives null, which is passed on
    // unchanged.
    String mac = getArguments().getString("mac");
    OnClickListener positiveListener = new LaunchOtaClickListener(this, mac);
    OnClickListener negativeListener = new OtaCancelClickListener();
    AlertDialog dialog =
        new AlertDialog.Builder(getActivity(), ResourceIds.dialog_theme)
            .setTitle(ColorResources.ota_prompt_title)
            .setMessage(ColorResources.ota_prompt_message)
            .setPositiveButton(android.R.string.ok, positiveListener)
            .setNegativeButton(android.R.string.cancel, negativeListener)
            .create();
    // Outside touches do not cancel, so only the buttons or the back key can end the prompt.
    dialog.setCanceledOnTouchOutside(false);
    DonPrepareActivity.setDialogFlags(dialog);
    return dialog;
  }

}
