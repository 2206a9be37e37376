package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (string) under the names the code reads them by. */
public final class NotificationStrings {
    public static final int alarm = R.string.alarm;

    /**
     * Holds only constants, so no instance is ever made.
     */
    private NotificationStrings() {
    }
}
