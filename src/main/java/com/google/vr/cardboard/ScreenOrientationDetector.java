package com.google.vr.cardboard;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Tells its listener the screen orientation that the way the device is held calls for, as an
 * ActivityInfo.SCREEN_ORIENTATION_* value: 0 landscape, 1 portrait, 8 reverse landscape, 9 reverse
 * portrait, or -1 (unspecified) while the device lies flat or before any reading.
 */
public class ScreenOrientationDetector {
    /** Receives each change of the detected screen orientation. */
    public interface Listener {
        void onScreenOrientationChanged(int screenOrientation);
    }

    private final Listener listener;
    private final OrientationEventListener orientationListener;
    private int screenOrientation = -1;

    public ScreenOrientationDetector(Context context, Listener listener) {
        this.listener = listener;
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                setScreenOrientation(toScreenOrientation(degrees));
            }
        };
    }

    /** Maps the device's clockwise rotation from its natural (portrait) position. */
    static int toScreenOrientation(int degrees) {
        // ORIENTATION_UNKNOWN is reported while the device lies flat.
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return -1;
        }
        // Adding 45 rounds to the nearest quarter turn: 44 gives 0, 46 gives 1, and 315 gives 360
        // / 90 = 4, which % 4 folds back to 0.
        switch (((degrees + 45) / 90) % 4) {
            case 0:
                return 1;
            case 1:
                return 8;
            case 2:
                return 9;
            default:
                return 0;
        }
    }

    private void setScreenOrientation(int orientation) {
        // Readings within the same quarter turn are dropped, so the listener hears only changes.
        if (orientation != screenOrientation) {
            screenOrientation = orientation;
            listener.onScreenOrientationChanged(orientation);
        }
    }

    public int getCurrentScreenOrientation() {
        return screenOrientation;
    }

    public void enable() {
        orientationListener.enable();
    }

    public void disable() {
        orientationListener.disable();
        // The reset makes the first reading after enable() be reported even if it equals the last
        // one.
        screenOrientation = -1;
    }
}
