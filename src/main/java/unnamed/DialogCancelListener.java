/*
 * Cancels the clicked dialog, so its cancel callbacks run rather than a plain dismiss.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
