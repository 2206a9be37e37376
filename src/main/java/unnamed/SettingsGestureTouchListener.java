/*
 * Touch listener for the pairing screen that records corner taps in the activity's shared
 * CornerTapDetector. Each corner sets one bit of its mask. The mask resets on a touch outside the
 * corners or after more than 3000 ms since the previous touch event. The event's action is not
 * checked, so moves and lifts update the timer and mask as well.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.google.vr.vrcore.daydream.PairingActivity;

// Opens the VR settings once all four corners have been tapped without a long pause.
public final class SettingsGestureTouchListener implements OnTouchListener {
    private PairingActivity activity;

    public SettingsGestureTouchListener(PairingActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        CornerTapDetector cornerTapDetector = activity.cornerTapDetector;
        float x = event.getX();
        float y = event.getY();
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is used, so changes to the wall clock do not affect the 3-second gap.
        if (now - cornerTapDetector.lastTapTime > 3000) {
            cornerTapDetector.cornerMask = 0;
        }
        cornerTapDetector.lastTapTime = now;
        // A corner is the outer 20 percent on each axis. On a 1000x2000 view, x > 800 and y < 400
        // counts as top-right.
        float widthRatio = 0.2f * cornerTapDetector.view.getWidth();
        float heightRatio = 0.2f * cornerTapDetector.view.getHeight();
        boolean isRight = x > cornerTapDetector.view.getWidth() - widthRatio;
        boolean isLeft = x < widthRatio;
        boolean isTop = y < heightRatio;
        boolean isBottom = y > cornerTapDetector.view.getHeight() - heightRatio;
        if (isTop && isRight) {
            cornerTapDetector.cornerMask |= 1;
        } else if (isTop && isLeft) {
            cornerTapDetector.cornerMask |= 8;
        } else if (isBottom && isRight) {
            cornerTapDetector.cornerMask |= 2;
        } else if (isBottom && isLeft) {
            cornerTapDetector.cornerMask |= 4;
        } else {
            cornerTapDetector.cornerMask = 0;
        }
        boolean foundSequence = false;
        // 15 means bits 1, 2, 4 and 8 are all set, every corner, in any order. The mask is cleared
        // so the next gesture starts empty.
        if (cornerTapDetector.cornerMask == 15) {
            cornerTapDetector.cornerMask = 0;
            foundSequence = true;
        }
        if (foundSequence) {
            Intent intent = new Intent("com.google.intent.action.vr.VR_SETTINGS");
            intent.setPackage(this.activity.getPackageName());
            this.activity.startActivity(intent);
            // The event is consumed only when the gesture completes; otherwise false leaves it to
            // other handling.
            return true;
        }
        return false;
    }
}
