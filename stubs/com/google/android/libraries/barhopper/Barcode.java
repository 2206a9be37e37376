// Stand-in for the barcode decoder's result (outside code): the text that a barcode holds.
package com.google.android.libraries.barhopper;

/** One barcode found in a frame. */
public class Barcode {
    /** The text encoded in the barcode. */
    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
