/*
 * Logs which mode the scanner is in (event 15 in preview mode, 21 otherwise), then opens the
 * scanner's link Uri through a view intent.
 */
package unnamed;

import android.view.View;

import com.google.vr.libraries.qrcode.QrCodeScanner;

/**
 * Delegate class to log the click and open the scanner's link.
 */
public final class ModeToggleClickListener implements View.OnClickListener {

  private QrCodeScanner scanner;

  public ModeToggleClickListener(QrCodeScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public void onClick(View v) {
    if (scanner.previewMode) {
      scanner.logEvent(15);
    } else {
      scanner.logEvent(21);
    }
    CameraUtils utils = scanner.cameraUtils;
    CameraUtils.openUri(scanner, QrCodeScanner.linkUri);
  }

}
