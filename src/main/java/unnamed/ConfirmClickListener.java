package unnamed;

import android.app.Activity;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

  private ShowPreviewRunnable runnable;

    ConfirmClickListener(ShowPreviewRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onClick(View v) {
    // Sets RESULT_OK and then finishes, so the caller receives the OK code.
    runnable.scanner.logEvent(16);
    runnable.scanner.setResult(Activity.RESULT_OK);
    runnable.scanner.finish();
  }

}
