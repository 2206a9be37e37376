// Stand-in for outside code (the QR code scanner's overlay): written from the project's callers;
// it holds the two states that the scanner parts switch and draws nothing of its own.
package com.google.vr.libraries.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Views drawn over the camera preview. */
public final class CameraOverlayUI {
    private CameraOverlayUI() {
    }

    /** The overlay of the scanner's screen. */
    public static class CameraOverlayView extends View {
        /** Frames are being scanned. */
        public boolean scanning;
        /** A read code is shown on the frozen frame. */
        public boolean showingResult;

        public CameraOverlayView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
