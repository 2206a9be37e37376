package unnamed;

/**
 * Runnable to stop the preview and release the camera.
 */
public final class ReleaseCameraRunnable implements Runnable {

  private ScannerPreview preview;

  public ReleaseCameraRunnable(ScannerPreview preview) {
    this.preview = preview;
  }

  @Override
  public void run() {
    // The preview is stopped before release, because releaseCamera nulls the camera.
    preview.cameraHost.stopPreview();
    preview.cameraHost.releaseCamera();
  }

}
