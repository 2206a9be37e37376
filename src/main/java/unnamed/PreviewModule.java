/*
 * Carries the context and preview callback that the camera host provider uses to build a
 * CameraPreview; both pass through checkNotNull on construction.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;

public class PreviewModule {
  final Context context;
  final Camera.PreviewCallback callback;

  public PreviewModule(Context context, Camera.PreviewCallback callback) {
    this.context = (Context) DimenResources.checkNotNull(context);
    this.callback = (Camera.PreviewCallback) DimenResources.checkNotNull(callback);
  }

}
