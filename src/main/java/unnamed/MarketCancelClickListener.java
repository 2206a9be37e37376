package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Cancels the dialog when the user declines.
 */
final class MarketCancelClickListener implements OnClickListener {

  /**
   * Cancelling reaches the fragment's onCancel, which finishes the activity.
   */
  @Override
  public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }

}
