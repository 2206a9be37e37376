/*
 * Cancels scanning when clicked: the scanner gets result code 1, logs event 7 and finishes, with
 * the result set before finish is called.
 */
package unnamed;

import android.view.View;

import com.google.vr.libraries.qrcode.QrCodeScanner;

/**
 * Delegate class to handle the click to cancel.
 */
public final class ScannerCancelClickListener implements View.OnClickListener {

  private QrCodeScanner scanner;

  public ScannerCancelClickListener(QrCodeScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public void onClick(View v) {
    QrCodeScanner scanner = this.scanner;
    scanner.setResult(1);
    scanner.logEvent(7);
    scanner.finish();
  }

}
