// Stand-in for the barcode decoder's options (outside code): which barcode formats to look for.
package com.google.android.libraries.barhopper;

/** Options of one recognition run. */
public class RecognitionOptions {
    /** Format bit of QR codes. */
    public static final int QR_CODE = 256;

    int barcodeFormats;

    public void setBarcodeFormats(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }
}
