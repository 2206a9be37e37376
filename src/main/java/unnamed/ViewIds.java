/*
 * Republishes resource ids from the R class of com.google.vr.vrcore under the names the rest of
 * the code looks views up by; each field takes the R.id entry of the same name.
 */
package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (id) under the names the code reads them by. */
public final class ViewIds {
    public static final int cancelButton = R.id.cancelButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int doneButton = R.id.doneButton;
    public static final int fadeOverlay = R.id.fadeOverlay;
    public static final int headlineText = R.id.headlineText;
    public static final int progressBar = R.id.progressBar;
    public static final int resultLayout = R.id.resultLayout;
    public static final int scanningLayout = R.id.scanningLayout;
    public static final int statusText = R.id.statusText;
    public static final int video = R.id.video;

    /**
     * The class holds constants only, so no instance is made from outside it.
     */
    private ViewIds() {
    }
}
