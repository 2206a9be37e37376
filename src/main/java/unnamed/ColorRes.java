package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (color, style) under the names the code reads them by. */
public final class ColorRes {
    /**
     * Each field copies an id from the generated R class.
     */
    public static final int textColor = R.color.textColor;
    public static final int dialogTheme = R.style.dialogTheme;

    /**
     * No instances; the class only holds ids.
     */
    private ColorRes() {
    }
}
