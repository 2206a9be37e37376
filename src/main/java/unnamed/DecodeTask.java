/*
 * Decodes one detected barcode into a viewer state. Before the background work it stops the camera
 * preview off the main thread, clears the overlay's scanning state, shows the progress view and
 * records the decode start time. The background step parses the barcode and logs the result.
 * Afterwards it posts a ResultRunnable on the preview, timed so the result is handled no earlier
 * than one second after decoding began.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.google.android.libraries.barhopper.Barcode;
import com.google.vr.libraries.qrcode.CameraOverlayUI.CameraOverlayView;
import com.google.vr.libraries.qrcode.QrCodeScanner;

/**
 * Task to parse barcodes in a background thread.
 */
final class DecodeTask extends AsyncTask {

    final ScannerPreview preview;
    private Barcode barcode;

    DecodeTask(ScannerPreview preview, Barcode barcode) {
        this.preview = preview;
        this.barcode = barcode;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        ViewerState viewerState = ViewerCodeParser.parse(barcode, preview.frameTracker);

        // True only for a parsed state with viewer type 0, which ResultRunnable treats as a
        // successful scan; a null parse counts as not valid.
        boolean notUnsupportedType = viewerState != null && viewerState.viewerType == 0;
        // Log every valid result, but only the first invalid one.
        if (notUnsupportedType || !preview.barcodeFound) {
            QrCodeScanner scanner = preview.scanner;
            boolean manualDecode = scanner.previewMode;
            QrCodeScanner scanner2 = preview.scanner;
            QrCodeScanner.logScanResult(viewerState, barcode, manualDecode, scanner.analyticsLogger,
                    SystemClock.elapsedRealtime() - scanner2.startTimeMs);
            // Only invalid results set the flag, so later invalid frames in this preview skip
            // logging while valid ones are always logged.
            if (!notUnsupportedType) {
                preview.barcodeFound = true;
            }
        }
        return viewerState;
    }

    @Override
    protected void onPostExecute(Object result) {
        ViewerState viewerState;
        viewerState = (ViewerState) result;
        long resultDatalayerDelay = 1000L;
        // Handle the result no earlier than this delay after decoding started
        long renderDelay = preview.scanner.decodeStartMs + resultDatalayerDelay - System.nanoTime() / 1000000L;
        preview.postDelayed(new ResultRunnable(this, viewerState), renderDelay);
    }

    @Override
    protected void onPreExecute() {
        AsyncTask.execute(new StopPreviewRunnable(this));
        CameraOverlayView overlayView = preview.scanner.overlayView;
        if (overlayView.scanning) {
            overlayView.scanning = false;
            overlayView.invalidate();
        }
        preview.scanner.progressView.setVisibility(View.VISIBLE);
        preview.scanner.decodeStartMs = System.nanoTime() / 1000000L;
    }

}
