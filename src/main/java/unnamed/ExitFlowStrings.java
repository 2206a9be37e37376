package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (string) under the names the code reads them by. */
public final class ExitFlowStrings {
    /**
     * Only repeats an id from R; renaming the resource needs this reference changed.
     */
    public static final int IDENTIFIER_THERMAL_NOTIFICATION = R.string.IDENTIFIER_THERMAL_NOTIFICATION;

    private ExitFlowStrings() {
    }
}
