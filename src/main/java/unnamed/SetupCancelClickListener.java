package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Cancels the dialog when the user declines setup.
 */
final class SetupCancelClickListener implements OnClickListener {

  /**
   * Cancelling reaches the fragment's onCancel, which finishes with result 0.
   */
  @Override
  public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }

}
