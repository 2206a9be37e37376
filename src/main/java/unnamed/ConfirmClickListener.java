package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

  private ShowPreviewRunnable runnable;

    ConfirmClickListener(ShowPreviewRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onClick(View v) {
    // Finishes with the result that ResultRunnable set (RESULT_OK with the viewer's name).
    runnable.scanner.logEvent(16);
    runnable.scanner.finish();
  }

}
