/*
 * Clears previewStarted, then restarts the preview of the ScannerPreview reached through the
 * owner's task, on its stored surface texture.
 */
package unnamed;

final class CameraRestartRunnable implements Runnable {
    private ResultRunnable owner;

    CameraRestartRunnable(ResultRunnable owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        owner.task.preview.previewStarted = false;
        owner.task.preview.cameraHost.startPreview(owner.task.preview.surfaceTexture);
    }
}
