/*
 * Stops the camera preview on a background thread when DecodeTask begins, so no more frames arrive
 * while the result is handled; any exception, including one from a null camera, is only logged.
 */
package unnamed;

import android.util.Log;

import com.google.vr.libraries.qrcode.QrCodeScanner;

final class StopPreviewRunnable implements Runnable {

    private DecodeTask task;

    StopPreviewRunnable(DecodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.preview.cameraHost.getCamera().stopPreview();
        } catch (Exception e) {
            String tag = QrCodeScanner.TAG;
            String error = String.valueOf(e);
            Log.e(tag, new StringBuilder(error.length() + 63).append("onPreviewFrame onPreExecute has error stopping camera preview: ").append(error).toString());
        }
    }
}
