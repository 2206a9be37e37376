/*
 * Opens the camera through the preview's camera host on a background thread, then on the main
 * thread resumes surface setup and warns with a toast if opening failed.
 */
package unnamed;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Task to open the camera in a background thread.
 */
public final class OpenCameraTask extends AsyncTask {

  private ScannerPreview preview;

  public OpenCameraTask(ScannerPreview preview) {
    this.preview = preview;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // Cleared so the next frame delivered after this open shows the scanning overlay again.
    this.preview.previewStarted = false;
    return this.preview.cameraHost.openCamera();
  }


  @Override
  protected void onPostExecute(Object result) {
    Camera camera = (Camera)result;
    // Setup reruns only when a surface already exists; it runs even if the camera failed to open.
    if (preview.surfaceTexture != null) {
      preview.onSurfaceTextureAvailable(preview.surfaceTexture, preview.viewWidth,
          preview.viewHeight);
    }
    if (camera == null) {
      Toast.makeText(preview.scanner,
          preview.scanner.getString(DimenResources.cameraOpenFailedMessage), 0).show();
    }
  }

}
