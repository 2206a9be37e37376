package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (drawable) of the granted and missing marks in the permission lists. */
public final class PermissionIcons {
    /**
     * Granted mark.
     */
    public static final int ICON_PERMISSION_CHECKMARK = R.drawable.ic_permission_checkmark;
    public static final int ICON_PERMISSION_FAIL = R.drawable.ic_permission_fail;

    /**
     * Constants only; never instantiated.
     */
    private PermissionIcons() {
    }
}
