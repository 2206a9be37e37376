package unnamed;

import com.google.android.libraries.barhopper.Barcode;
import com.google.android.libraries.barhopper.Barhopper;
import com.google.android.libraries.barhopper.RecognitionOptions;

/**
 * Wraps around {@link Barhopper#recognize}.
 */
public class BarcodeReader {

  /**
   * Attempts to read a barcode from YUV camera frame data.
   *
   * @param width The width of the frame.
   * @param height The height of the frame.
   * @param yuvByteArray The frame data.
   * @param options Barcode detection options.
   * @return An array of Barcodes present in the frame.
   */
  public Barcode[] recognizeBarcodes(int width, int height, byte[] yuvByteArray,
      RecognitionOptions options) {
    // Width and height describe the layout of yuvByteArray, so they must be the camera's preview
    // size. ScannerPreview passes previewSize for this reason.
    return Barhopper.recognize(width, height, yuvByteArray, options);
  }
}
