/*
 * Handles the market prompt's OK button by opening the store listing with an ACTION_VIEW intent on
 * a market URI. If no activity can handle that URI, it shows a toast and cancels the dialog, whose
 * fragment then finishes the host activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Triggered when user has clicked to open the Daydream app's store listing.
 */
final class OpenMarketClickListener implements OnClickListener {

  private MarketPromptDialogFragment fragment;

  OpenMarketClickListener(MarketPromptDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A detached fragment has no activity to start from.
    if (fragment.getActivity() == null) {
      return;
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
