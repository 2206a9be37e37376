/*
 * Shows the camera feed on a texture view and scans frames for barcodes. Surface callbacks drive
 * camera setup and teardown through background tasks. The camera calls onPreviewFrame with reused
 * callback buffers. The barcode reader runs on a frame only when no DecodeTask is pending or
 * running, and a new task starts for the first barcode found. The constructor injects the
 * dependencies through PreviewComponent, with this view as the camera preview callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.TextureView;

import com.google.android.libraries.barhopper.Barcode;
import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.vr.libraries.qrcode.QrCodeScanner;

// This class orchestrates between firing off barcode reading jobs asynchronously and displaying
// the Cardboard settings to the user.
public final class ScannerPreview
    extends TextureView
    implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {

  /**
   * Volatile, so a size written on one thread is visible when another thread reads it.
   */
  volatile int viewHeight;
  volatile int viewWidth;
  volatile int previewWidth;
  volatile int previewHeight;

  Camera.Size previewSize;
  BarcodeReader barcodeReader;

  CameraHost cameraHost;
  SurfaceTexture surfaceTexture;

  final QrCodeScanner scanner;
  boolean previewStarted;
  HttpConnectionFactory frameTracker;
  // Barcode reader job
  public AsyncTask decodeTask;
  // An invalid scan result has already been logged in this preview (never reset to false)
  boolean barcodeFound = false;
  private final RecognitionOptions recognitionOptions;

  public ScannerPreview(QrCodeScanner scanner, Context context) {
    super(context);
    this.scanner = scanner;
    previewStarted = false;
    frameTracker = new HttpConnectionFactory();
    recognitionOptions = new RecognitionOptions();
    // Limits recognition to the format selected by mask value 256.
    recognitionOptions.setBarcodeFormats(256);
    setSurfaceTextureListener(this);
    PreviewComponentBuilder injectorBuilder = new PreviewComponentBuilder();
    injectorBuilder.module = (PreviewModule) ApiUtils.checkNotNull(new PreviewModule(context, this));
    if (injectorBuilder.module == null) {
      throw new IllegalStateException(
          String.valueOf(PreviewModule.class.getCanonicalName()).concat(" must be set"));
    }
    // Runs the component's members injector on this view, with the reader and camera host
    // providers built from the module above.
    new PreviewComponent(injectorBuilder).inject(this);
  }

  void updateTransform() {
    // Skips the transform until both heights are positive, since createScaleMatrix rejects zero
    // heights and divides by them.
    if (previewHeight > 0 && viewHeight > 0) {
      Matrix matrix =
        CameraUtils
          .createScaleMatrix(previewWidth, previewHeight, viewWidth, viewHeight);
      setTransform(matrix);
    }
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    // The first frame after a camera open sets the flag and shows the scanning overlay on the UI
    // thread; OpenCameraTask clears the flag again.
    if (!previewStarted) {
      previewStarted = true;
      scanner.runOnUiThread(new ShowOverlayRunnable(this));
    }

    // Only one decode runs at a time; while a DecodeTask is pending or running, frames are only
    // handed back to the camera.
    if (decodeTask == null || decodeTask.getStatus() == AsyncTask.Status.FINISHED) {
      android.hardware.Camera.Size previewSize = this.previewSize;
      Barcode[] barcodeList = barcodeReader.recognizeBarcodes(previewSize.width,
          previewSize.height, data, recognitionOptions);
      // Returns the buffer as soon as recognition is done so the camera can refill it; with
      // buffered callbacks, frames are dropped when no buffer is queued.
      cameraHost.getCamera().addCallbackBuffer(data);
      if (barcodeList == null || barcodeList.length == 0) {
        return;
      }
      // Only the first barcode in the list is decoded.
      decodeTask = new DecodeTask(this, barcodeList[0]).execute(new byte[][] {data});
      return;
    }
    cameraHost.getCamera().addCallbackBuffer(data);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    viewHeight = height;
    viewWidth = width;
    // Camera setup for the new surface runs in a background task rather than on the UI thread.
    new CameraPreviewSetupTask(this, surfaceTexture).execute(new Void[0]);
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    // Clearing the field first keeps OpenCameraTask from rerunning setup for this surface;
    // returning true lets the system release the texture.
    this.surfaceTexture = null;
    AsyncTask.execute(new CameraStopRunnable(this, surfaceTexture));
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    viewHeight = height;
    viewWidth = width;
    updateTransform();
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture texture) {
  }
}
