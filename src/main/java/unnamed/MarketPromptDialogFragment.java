/*
 * Shows a dialog that outside touches do not dismiss. Its OK button opens the store listing
 * through OpenMarketClickListener, and its cancel button cancels the dialog. Any cancel, including
 * one from those listeners, lands in onCancel, which finishes the hosting DonPrepareActivity with
 * result 0.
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
 * Shows a dialog offering to open the Daydream app's store listing.
 */
public final class MarketPromptDialogFragment extends DialogFragment {

  /**
   * Created once per fragment instance, unlike the negative listener, which is rebuilt in each
   * onCreateDialog.
   */
  private final OnClickListener positiveListener = new OpenMarketClickListener(this);

  @Override
  public void onCancel(DialogInterface dialog) {
    if (getActivity() != null) {
      // The cast requires the host activity to be a DonPrepareActivity.
      DonPrepareActivity.finishWithResult((DonPrepareActivity) getActivity(), 0);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    OnClickListener negativeListener = new MarketCancelClickListener();
    AlertDialog dialog =
        new AlertDialog.Builder(getActivity(), ResourceIds.dialog_theme)
            .setTitle(ColorResources.market_prompt_title)
            .setMessage(ColorResources.market_prompt_message)
            .setPositiveButton(android.R.string.ok, this.positiveListener)
            .setNegativeButton(android.R.string.cancel, negativeListener)
            .create();
    dialog.setCanceledOnTouchOutside(false);
    DonPrepareActivity.setDialogFlags(dialog);
    return dialog;
  }

}
