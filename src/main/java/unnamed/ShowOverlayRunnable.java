/*
 * Turns the overlay's scanning state on, redrawing only when it changes; ScannerPreview posts it
 * to the UI thread on the first frame after a camera open.
 */
package unnamed;

import com.google.vr.libraries.qrcode.CameraOverlayUI.CameraOverlayView;
import com.google.vr.libraries.qrcode.QrCodeScanner;

final class ShowOverlayRunnable implements Runnable {

    private ScannerPreview preview;

    ShowOverlayRunnable(ScannerPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        QrCodeScanner scanner = preview.scanner;
        CameraOverlayView overlayView = scanner.overlayView;
        if (!overlayView.scanning) {
            overlayView.scanning = true;
            overlayView.invalidate();
        }
    }
}
