package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (layout) under the names the code reads them by. */
public final class Layouts {
    /**
     * Same value as R.layout.transitionActivity, under the name the code uses.
     */
    public static final int transitionActivity = R.layout.transitionActivity;

    private Layouts() {
    }
}
