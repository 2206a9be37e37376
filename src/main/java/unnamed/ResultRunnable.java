/*
 * Handles a decoded viewer state on the UI thread once DecodeTask's delay has passed, first hiding
 * the progress view. A non-zero viewer type restarts the camera in the background and shows a
 * toast: type 2 gets the unsupported-viewer message, any other non-zero type the invalid-code
 * message. Type 0 is a success. Unless a result was already saved, it either shows the frozen
 * preview with a confirm button or finishes with the viewer name. It then vibrates, writes the
 * viewer parameters, logs event 6 and sets the activity result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.google.vr.libraries.qrcode.QrCodeScanner;
import com.google.vr.sdk.base.GvrViewerParams;

final class ResultRunnable implements Runnable {

    final DecodeTask task;

    private ViewerState result;

    ResultRunnable(DecodeTask task, ViewerState result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.preview.scanner.progressView.setVisibility(View.GONE);
        if (this.result.viewerType != 0) {
            AsyncTask.execute(new CameraRestartRunnable(this));
            QrCodeScanner scanner = task.preview.scanner;
            ViewerState viewerState = this.result;
            // Cancels the previous toast so repeated failed scans replace the message instead of
            // stacking more toasts.
            if (scanner.toast != null) {
                scanner.toast.cancel();
            }
            int stringId;
            if (viewerState.viewerType == 2) {
                stringId = DimenResources.unsupportedViewerMessage;
            } else {
                stringId = DimenResources.invalidCodeMessage;
            }
            scanner.toast = Toast.makeText(scanner, scanner.getString(stringId),
                    Toast.LENGTH_SHORT);
            scanner.toast.show();
        } else {
            QrCodeScanner scanner = task.preview.scanner;
            ViewerState viewerState = this.result;
            SurfaceTexture surface = task.preview.surfaceTexture;
            // resultSaved is set at the end of this branch, so a later successful scan skips the
            // vibration, parameter write and result.
            if (!scanner.resultSaved) {
                if (scanner.previewMode) {
                    scanner.runOnUiThread(new ShowPreviewRunnable(scanner, surface, viewerState));
                } else {
                    // Outside preview mode the result carries only the paired viewer's model name
                    // before the activity finishes.
                    Intent result = new Intent();
                    DimenResources.checkNotNull(viewerState.viewerParams);
                    String model = viewerState.viewerParams.getModel();
                    result.putExtra("com.google.vr.cardboard.paperscope.carton.EXTRA_PAIRED_VIEWER_NAME",
                            model);
                    scanner.setResult(Activity.RESULT_OK, result);
                    scanner.finish();
                }
                ((Vibrator) scanner.getSystemService("vibrator")).vibrate(200L);
                DimenResources.checkNotNull(viewerState.viewerParams);
                GvrViewerParams params = viewerState.viewerParams;

                // Write the viewer parameters
                scanner.paramsProvider.writeDeviceParams(params.toProtobuf());
                scanner.analyticsLogger.logEvent(6);
                Intent intent = new Intent();
                String resultCardboardId;
                // Default parameters report the localized default viewer name instead of the model
                // string.
                if (params.isDefault()) {
                    resultCardboardId = scanner.getString(DimenResources.defaultViewerName);
                } else {
                    resultCardboardId = params.getModel();
                }
                intent.putExtra("com.google.vr.cardboard.paperscope.carton.EXTRA_RESULT_CARDBOARD_MODEL",
                        resultCardboardId);
                // Names the viewer too: in preview mode the confirm button finishes with this result.
                intent.putExtra(PairedViewerDialogFragment.EXTRA_PAIRED_VIEWER_NAME, params.getModel());
                scanner.setResult(Activity.RESULT_OK, intent);
                scanner.resultSaved = true;
            }
        }
    }
}
