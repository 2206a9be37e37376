package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

/** Interface for the dependency injection class that controls a camera. **/
public interface CameraHost {

  /**
   * CameraPreview returns null here when the camera could not be opened.
   */
  Camera openCamera();

  void releaseCamera();

  Camera getCamera();

  void startPreview(SurfaceTexture surfaceTexture);

  void stopPreview();

}
