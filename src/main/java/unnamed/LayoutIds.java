/*
 * Gives R.id view ids names in one place. Each field holds the value of the R.id entry of the same
 * name, so code that finds views by these constants gets the ids the layouts declare.
 */
package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (id) under the names the code reads them by. */
public final class LayoutIds {
    public static final int animatedView = R.id.animatedView;
    public static final int containerView = R.id.containerView;
    public static final int debugText = R.id.debugText;
    public static final int errorView = R.id.errorView;
    public static final int fragmentButton = R.id.fragmentButton;
    public static final int fragment_container = R.id.fragment_container;
    public static final int otaErrorBoldText = R.id.otaErrorBoldText;
    public static final int otaErrorButton = R.id.otaErrorButton;
    public static final int otaErrorIcon = R.id.otaErrorIcon;
    public static final int otaErrorText = R.id.otaErrorText;
    public static final int pairedView = R.id.pairedView;
    public static final int pairingView = R.id.pairingView;
    public static final int retryButton = R.id.retryButton;
    public static final int rootView = R.id.rootView;
    public static final int scanningView = R.id.scanningView;
    public static final int spinner = R.id.spinner;

    /**
     * Private, so the holder is never instantiated; its fields are read statically.
     */
    private LayoutIds() {
    }
}
