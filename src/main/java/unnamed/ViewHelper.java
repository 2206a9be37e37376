/*
 * Static pass-throughs that hand each call straight to the same-named method of the given View, so
 * callers share one entry point for these view operations.
 */
package unnamed;

import android.view.View;

/**
 * View helpers over the platform's own view methods.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static int getMinimumHeight(View view) {
        return view.getMinimumHeight();
    }

    public static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
