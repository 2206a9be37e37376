/*
 * Switches the scanner to its result screen after a successful scan in preview mode. It takes the
 * current preview frame, crops it to the overlay's aspect ratio and sets it as the overlay
 * background. It then hides the scanning layout and shows the result layout with the viewer model
 * name in bold. Last, it wires a confirm button whose handler finishes the activity.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.google.vr.libraries.qrcode.CameraOverlayUI.CameraOverlayView;
import com.google.vr.libraries.qrcode.QrCodeScanner;

/**
 * Runnable to show the camera preview and confirmation buttons.
 */
public final class ShowPreviewRunnable implements Runnable {

  final QrCodeScanner scanner;

  private SurfaceTexture texture;

  private ViewerState result;

  ShowPreviewRunnable(QrCodeScanner scanner, SurfaceTexture texture, ViewerState result) {
    this.scanner = scanner;
    this.texture = texture;
    this.result = result;
  }

  @Override
  public void run() {
    // Record the start time
    scanner.startTimeMs = SystemClock.elapsedRealtime();

    ScannerPreview preview = scanner.preview;
    preview.setSurfaceTexture(texture);
    // Captures the view's current frame at the camera preview size.
    android.graphics.Bitmap bitmap =
      preview.getBitmap(preview.previewWidth, preview.previewHeight);

    CameraUtils utils = scanner.cameraUtils;
    // Crops the frame so its aspect ratio matches the overlay view before it becomes the
    // background.
    bitmap =
      CameraUtils
        .scaleBitmap(bitmap, scanner.overlayView.getWidth(), scanner.overlayView.getHeight());
    scanner.overlayView.setBackground(new BitmapDrawable(scanner.getResources(), bitmap));

    CameraOverlayView overlayView = scanner.overlayView;
            /*
             * The frozen frame is drawn on the overlay view, on top of the camera
             * preview.
             */
    overlayView.showingResult = true;
    overlayView.invalidate();

    scanner.findViewById(ViewIds.scanningLayout).setVisibility(View.GONE);

            /*
             * Paper scope button and text
             */
    scanner.findViewById(ViewIds.resultLayout).setVisibility(View.VISIBLE);

    TextView headlineText = (TextView) scanner.findViewById(ViewIds.headlineText);
    DimenResources.checkNotNull(result.viewerParams);
    String model = result.viewerParams.getModel();
    String formattedHeadline = scanner.getResources()
      .getString(DimenResources.pairedViewerHeadline, model);
    SpannableStringBuilder ssb =
      new SpannableStringBuilder(formattedHeadline);
    // The bold span covers the first place the model name appears in the formatted headline.
    int startIndex = formattedHeadline.indexOf(model);
    ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex,
      startIndex + model.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    headlineText.setText(ssb);

    scanner.findViewById(ViewIds.confirmButton).setVisibility(View.VISIBLE);
    // The listener reaches the scanner through this runnable's scanner field.
    scanner.findViewById(ViewIds.confirmButton).setOnClickListener(new ConfirmClickListener(this));
  }

}
