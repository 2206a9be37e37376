// Stand-in for the maker's native barcode decoder (outside code, a native library): it hands the
// frame's luminance plane to BoofCV's QR code detector, a decoder that is not the maker's, and
// returns the codes that it reads. Only QR codes are recognised.
package com.google.android.libraries.barhopper;

import boofcv.abst.fiducial.QrCodeDetector;
import boofcv.alg.fiducial.qrcode.QrCode;
import boofcv.factory.fiducial.FactoryFiducial;
import boofcv.struct.image.GrayU8;

import java.util.List;

/** Finds barcodes in camera frames. */
public final class Barhopper {
    private Barhopper() {
    }

    /**
     * Reads the barcodes of a YUV frame (NV21 and the other camera formats start with the
     * width * height luminance bytes).
     */
    public static Barcode[] recognize(int width, int height, byte[] yuv,
            RecognitionOptions options) {
        if ((options.barcodeFormats & RecognitionOptions.QR_CODE) == 0) {
            return new Barcode[0];
        }
        GrayU8 luminance = new GrayU8(width, height);
        System.arraycopy(yuv, 0, luminance.data, 0, width * height);
        QrCodeDetector<GrayU8> detector = FactoryFiducial.qrcode(null, GrayU8.class);
        detector.process(luminance);
        List<QrCode> found = detector.getDetections();
        Barcode[] barcodes = new Barcode[found.size()];
        for (int i = 0; i < barcodes.length; i++) {
            barcodes[i] = new Barcode(found.get(i).message);
        }
        return barcodes;
    }
}
