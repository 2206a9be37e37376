/*
 * Static wrapper around MotionEvent.getActionMasked; the private constructor prevents instances.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Motion event helpers.
 */
public final class MotionEventHelper {
    private MotionEventHelper() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
