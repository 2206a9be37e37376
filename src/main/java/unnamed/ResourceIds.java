package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (dimen, style) under the names the code reads them by. */
public final class ResourceIds {
    /**
     * Dimension ids. Resources turns them into pixels for the current density.
     */
    public static final int subtitleGap = R.dimen.subtitleGap;
    public static final int subtitleHeight = R.dimen.subtitleHeight;
    public static final int surfaceHeight = R.dimen.surfaceHeight;
    public static final int surfaceWidth = R.dimen.surfaceWidth;
    public static final int textSize = R.dimen.textSize;
    public static final int titleHeight = R.dimen.titleHeight;
    /**
     * A style id, not a dimension.
     */
    public static final int dialog_theme = R.style.dialog_theme;

    private ResourceIds() {
    }
}
