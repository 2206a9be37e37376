package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (string, drawable, style) under the names the code reads them by. */
public final class DimenRes {
    /**
     * Each field only repeats an id from R, so renaming a resource breaks compilation here until
     * the reference follows.
     */
    public static final int zen_rule_name = R.string.zen_rule_name;
    public static final int notificationBackgroundOneLine = R.drawable.notificationBackgroundOneLine;
    public static final int notificationBackgroundTwoLines = R.drawable.notificationBackgroundTwoLines;
    public static final int notificationIconBackground = R.drawable.notificationIconBackground;
    public static final int alertDialogTheme = R.style.alertDialogTheme;

    private DimenRes() {
    }
}
