package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Triggered when user has clicked to cancel the OTA update.
 */
final class OtaCancelClickListener implements OnClickListener {

  /**
   * Cancelling reaches the fragment's onCancel, which finishes with result 0.
   */
  @Override
  public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }

}
