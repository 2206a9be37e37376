package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.TextureView;
import android.view.WindowManager;

/**
 * A TextureView that holds at most one Camera at a time. The camera field is null whenever no
 * camera is open.
 */
public class CameraPreview extends TextureView implements CameraHost {

  private static final String TAG = CameraPreview.class.getSimpleName();

  private Camera camera = null;
  private Camera.PreviewCallback previewCallback;
  private Context context;

  public CameraPreview(Context context, Camera.PreviewCallback callback) {
    super(context);
    this.previewCallback = callback;
    this.context = context;
  }

  public Camera getCamera() {
    return camera;
  }

  // Start the camera preview.
  public void startPreview(SurfaceTexture surfaceTexture) {
    if (camera == null) {
      return;
    }
    try {
      // We can only set the preview orientation when the preview is being started, but we want the
      // preview to take the full screen, and this means that the user can move the phone to an
      // orientation that doesn't match the preview. This hack keeps the preview orientation correct.
      if (camera != null) {
        // Example: a sensor orientation of 90 with a display rotation of 270 gives (90 - 270 +
        // 360) % 360 = 180. Adding 360 keeps the value non-negative before the modulo.
        int cameraId = CameraUtils.findBackCameraId();
        Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager =
          (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // get the display rotation in degrees
        int degrees = CameraUtils.rotationToDegrees(display.getRotation());
        // get the angle the phone is in and rotate this the other way
        int result = (info.orientation - degrees + 360) % 360;
        // set the rotation accounting both for its direction and the phone orientation
        camera.setDisplayOrientation(result);
      }
      // With this callback, frames arrive only in buffers queued by addCallbackBuffer.
      // ScannerPreview requeues each buffer after use.
      camera.setPreviewCallbackWithBuffer(previewCallback);
      camera.setPreviewTexture(surfaceTexture);
      camera.startPreview();
    } catch (Exception e) {
      // Failures are only logged, and the caller gets no signal that the preview did not start.
      Log.e(TAG, "Error starting camera preview: " + e);
    }
  }

  // Open the camera. Released it first if it hasn't been released already.
  public Camera openCamera() {
    // Releases any earlier camera first, so two handles are never held at once. On failure the
    // field stays null and null is returned.
    releaseCamera();
    try {
      camera = Camera.open();
    } catch (Exception e) {
      Log.e(TAG, "Could not open the camera: " + e);
    }
    return camera;
  }

  public void releaseCamera() {
    if (camera == null) {
      return;
    }
    // The field is cleared after release, so repeated calls do nothing.
    camera.lock();
    camera.release();
    camera = null;
  }

  public void stopPreview() {
    if (camera == null) {
      return;
    }
    try {
      camera.stopPreview();
      // The callback is cleared after stopping, so no further frames reach it.
      camera.setPreviewCallbackWithBuffer(null);
    } catch (Exception e) {
      Log.e(TAG, "Error stopping camera preview: " + e);
    }
  }

}
