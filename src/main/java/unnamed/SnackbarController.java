package unnamed;

import android.support.design.widget.Snackbar;

/**
 * Controller class for dismissing a snackbar.
 */
public class SnackbarController {

  final Snackbar snackbar;

  SnackbarController(Snackbar snackbar) {
    this.snackbar = snackbar;
  }

  /**
   * Dismisses the Snackbar.
   */
  public void dismiss() {
    snackbar.c.c = null;
    if (snackbar.c()) {
      snackbar.a();
    } else {
      snackbar.b();
    }
  }
}
