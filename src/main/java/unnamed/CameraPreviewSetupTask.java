/*
 * Background task that reconfigures the camera preview of a ScannerPreview and restarts it on a
 * given SurfaceTexture. doInBackground stops the preview. When a camera exists and the view has
 * nonzero size, it picks a preview size for the display rotation, sets a supported focus mode and
 * queues two frame buffers. It then starts the preview on the surface and records the surface on
 * the owner. onPostExecute then asks the owner to update its transform from the sizes stored here.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.WindowManager;

import java.util.LinkedHashSet;
import java.util.List;

final class CameraPreviewSetupTask extends AsyncTask {
    private SurfaceTexture surfaceTexture;
    private ScannerPreview owner;

    CameraPreviewSetupTask(ScannerPreview owner2, SurfaceTexture surfaceTexture2) {
        owner = owner2;
        surfaceTexture = surfaceTexture2;
    }

    protected final Object doInBackground(Object[] objArr) {
        owner.cameraHost.stopPreview();
        ScannerPreview controller = owner;
        Camera camera = controller.cameraHost.getCamera();
        // With no camera or a zero view dimension, the configuration is skipped, but the preview
        // is still restarted below.
        if (camera != null && controller.viewWidth != 0 && controller.viewHeight != 0) {
            Camera.Parameters parameters = controller.cameraHost.getCamera().getParameters();
            int viewHeight = controller.viewHeight;
            int viewWidth = controller.viewWidth;
            int rotation = ((WindowManager) controller.getContext().getSystemService("window"))
                    .getDefaultDisplay().getRotation();
            Camera.Size size;
            // Rotations 1 and 3 are 90 and 270 degrees. There the view width and height are passed
            // swapped and the chosen size is stored as is. At 0 or 180 degrees the view order is
            // kept and the stored width and height are swapped.
            if (rotation != 0 && rotation != 2) {
                size = CameraUtils.chooseOptimalPreviewSize(parameters.getSupportedPreviewSizes(), viewHeight, viewWidth);
                controller.previewWidth = size.width;
                controller.previewHeight = size.height;
            } else {
                size = CameraUtils.chooseOptimalPreviewSize(parameters.getSupportedPreviewSizes(), viewWidth, viewHeight);
                controller.previewWidth = size.height;
                controller.previewHeight = size.width;
            }
            parameters.setPreviewSize(size.width, size.height);
            List supportedFocusModes = parameters.getSupportedFocusModes();
            // Keep the first preferred focus mode that the camera supports.
            LinkedHashSet focusModes = ApiUtils.newLinkedHashSet(CameraUtils.FOCUS_MODES);
            // retainAll keeps the insertion order of FOCUS_MODES, so the iterator below yields the
            // earliest listed mode that is also supported.
            focusModes.retainAll(supportedFocusModes);
            String focusMode;
            if (!focusModes.isEmpty()) {
                focusMode = (String) focusModes.iterator().next();
            } else {
                focusMode = null;
            }
            // If no listed mode is supported, the camera keeps its current focus mode.
            if (focusMode != null) {
                parameters.setFocusMode(focusMode);
            }
            Checks.checkNotNull(camera);
            camera.setParameters(parameters);
            // The size is read back from the camera rather than taken from size, so the buffers
            // match what the camera accepted.
            controller.previewSize = camera.getParameters().getPreviewSize();
            Checks.checkNotNull(camera);
            // Removes any earlier buffered preview callback before the new buffers are queued.
            camera.setPreviewCallbackWithBuffer(null);
            float bytesPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8.0F;
            int width = controller.previewSize.width;
            // Buffer size is bits per pixel over eight, times the pixel count, rounded up. For
            // example, a 12-bit format at 640x480 gives ceil(1.5 * 307200) = 460800 bytes.
            int bufferSize = (int) Math.ceil(bytesPerPixel * (controller.previewSize.height * width));
            for (int i = 0; i < 2 && camera != null; i++) {
                camera.addCallbackBuffer(new byte[bufferSize]);
            }
        }
        owner.cameraHost.startPreview(surfaceTexture);
        // The surface is stored after startPreview; CameraRestartRunnable later restarts the
        // preview on this stored surface.
        owner.surfaceTexture = surfaceTexture;
        return null;
    }

    protected final void onPostExecute(Object obj) {
        owner.updateTransform();
    }
}
