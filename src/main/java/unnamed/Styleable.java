/*
 * Re-exports the ForegroundLinearLayout styleable. The array lists the attribute ids to pass to
 * obtainStyledAttributes, and each int below is an index into the TypedArray that call returns.
 */
package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (styleable) under the names the code reads them by. */
public final class Styleable {
    public static final int[] ForegroundLinearLayout = R.styleable.ForegroundLinearLayout;
    public static final int ForegroundLinearLayout_android_foreground =
            R.styleable.ForegroundLinearLayout_android_foreground;
    public static final int ForegroundLinearLayout_android_foregroundGravity =
            R.styleable.ForegroundLinearLayout_android_foregroundGravity;
    public static final int ForegroundLinearLayout_foregroundInsidePadding =
            R.styleable.ForegroundLinearLayout_foregroundInsidePadding;

    private Styleable() {
    }
}
