package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (style) under the names the code reads them by. */
public final class StyleRes {
    /**
     * The same id as the generated style resource, kept under the name the code reads.
     */
    public static final int rationale_dialog_theme = R.style.rationale_dialog_theme;

    /**
     * Only holds constants, so it is never instantiated.
     */
    private StyleRes() {
    }
}
