/*
 * Runnable that stops the camera preview of the ScannerPreview it was built with, through that
 * preview's cameraHost.
 */
package unnamed;

import android.graphics.SurfaceTexture;

final class CameraStopRunnable implements Runnable {
    private SurfaceTexture surfaceTexture;
    private ScannerPreview owner;

    CameraStopRunnable(ScannerPreview owner2, SurfaceTexture surfaceTexture2) {
        owner = owner2;
        surfaceTexture = surfaceTexture2;
    }

    @Override
    public final void run() {
        owner.cameraHost.stopPreview();
    }
}
