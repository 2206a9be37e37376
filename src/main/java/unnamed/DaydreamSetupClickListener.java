/*
 * Handles the setup dialog's positive button. It first asks the home package found by
 * DaydreamHomeUtils to open its setup screen, and falls back to the store listing URI if that
 * fails. If neither can be opened, it shows a toast and cancels the dialog, which reaches the
 * fragment's onCancel.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/**
 * Triggered when user has clicked to launch the Daydream setup screen on the Daydream app.
 */
final class DaydreamSetupClickListener implements OnClickListener {

  private DaydreamSetupDialogFragment fragment;

  DaydreamSetupClickListener(DaydreamSetupDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A detached fragment has no activity to start from, so the click does nothing.
    if (fragment.getActivity() == null) {
      return;
    }
    String daydreamHomePackage = DaydreamHomeUtils.getHomePackage(this.fragment.getActivity());
    try {
      Intent myIntent = new Intent("android.intent.action.DAYDREAM_APP_SETUP");
      // Restricting the intent to the home package keeps other apps that handle the same action
      // from receiving it.
      myIntent.setPackage(daydreamHomePackage);
      myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      fragment.getActivity().startActivity(myIntent);
      return;
    } catch (SecurityException e) {
      // A SecurityException is logged and an ActivityNotFoundException is not, but both continue
      // to the store fallback below.
      Log.e(DonPrepareActivity.TAG, "Daydream setup not exported", e);
    } catch (ActivityNotFoundException e) {
      // Fall through.
    }

    try {
      Intent myIntent =
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.vr.home"));
      fragment.getActivity().startActivity(myIntent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(
          fragment.getActivity().getApplicationContext(),
          ColorResources.market_open_failed,
          Toast.LENGTH_LONG)
          .show();
      dialog.cancel();
    }
  }

}
