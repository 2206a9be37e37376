/*
 * Maps generated resource ids of several kinds onto static fields and offers static argument
 * checks that throw the standard unchecked exceptions, plus a name lookup for controller
 * connection states. Each check that has an input returns it, so a call can wrap a value inside an
 * assignment or argument.
 */
package unnamed;

import com.google.vr.vrcore.R;

/**
 * Resource ids (xml, string, drawable, dimen, style) under the names the code reads them by, and
 * the argument checks that other classes share.
 */
public class DimenResources {
    /**
     * These fields only alias R ids: renaming a resource means changing the R reference here,
     * while callers keep using these names.
     */
    public static final int advanced_preferences = R.xml.advanced_preferences;
    public static final int controllerSettingsLayout = R.xml.controllerSettingsLayout;
    public static final int developerSettingsLayout = R.xml.developerSettingsLayout;
    public static final int developer_preferences = R.xml.developer_preferences;
    public static final int general_preferences = R.xml.general_preferences;
    public static final int mainSettingsLayout = R.xml.mainSettingsLayout;
    public static final int settings_preferences = R.xml.settings_preferences;
    public static final int specialPermissionsScreen = R.xml.specialPermissionsScreen;
    public static final int vrSettingsPreferences = R.xml.vrSettingsPreferences;
    public static final int activityNotFoundMessage = R.string.activityNotFoundMessage;
    public static final int cameraOpenFailedMessage = R.string.cameraOpenFailedMessage;
    public static final int defaultViewerName = R.string.defaultViewerName;
    public static final int invalidCodeMessage = R.string.invalidCodeMessage;
    public static final int pairedViewerHeadline = R.string.pairedViewerHeadline;
    public static final int pairedViewerMessage = R.string.pairedViewerMessage;
    public static final int pairedViewerTitle = R.string.pairedViewerTitle;
    public static final int permissionDialogButton = R.string.permissionDialogButton;
    public static final int permissionDialogMessage = R.string.permissionDialogMessage;
    public static final int permissionDialogTitle = R.string.permissionDialogTitle;
    public static final int unsupportedViewerMessage = R.string.unsupportedViewerMessage;
    public static final int ic_vr_crash_notification = R.drawable.ic_vr_crash_notification;
    public static final int ic_vr_notification = R.drawable.ic_vr_notification;
    public static final int otaNotificationIcon = R.drawable.otaNotificationIcon;
    public static final int ota_error_icon_primary = R.drawable.ota_error_icon_primary;
    public static final int ota_error_icon_secondary = R.drawable.ota_error_icon_secondary;
    public static final int notificationBackgroundOneLineHeight = R.dimen.notificationBackgroundOneLineHeight;
    public static final int notificationBackgroundOneLineWidth = R.dimen.notificationBackgroundOneLineWidth;
    public static final int notificationBackgroundTwoLinesHeight = R.dimen.notificationBackgroundTwoLinesHeight;
    public static final int notificationBackgroundTwoLinesWidth = R.dimen.notificationBackgroundTwoLinesWidth;
    public static final int notificationHeight = R.dimen.notificationHeight;
    public static final int notificationIconMargin = R.dimen.notificationIconMargin;
    public static final int notificationIconMarginRight = R.dimen.notificationIconMarginRight;
    public static final int notificationLeftTextMargin = R.dimen.notificationLeftTextMargin;
    public static final int notificationTextSeparation = R.dimen.notificationTextSeparation;
    public static final int notificationTextSize = R.dimen.notificationTextSize;
    public static final int notificationTextVertStartOffset = R.dimen.notificationTextVertStartOffset;
    public static final int notificationTitleSize = R.dimen.notificationTitleSize;
    public static final int notificationTopTextMargin = R.dimen.notificationTopTextMargin;
    public static final int notificationWidth = R.dimen.notificationWidth;
    public static final int dialogTheme = R.style.dialogTheme;

    /**
     * Package-private, so instances come only from code in this package.
     */
    DimenResources() {
    }

    /** Told by a {@link Request} this was set on when it finishes; does nothing here. */
    void onRequestFinished(Request request) {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        // Throws with no message; returning the reference lets callers check and assign in one
        // expression.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Counterpart of checkNotNull for conditions: the caller passes the condition it expects to
     * hold, such as checkArgument(size >= 0), and false throws with no message.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Checks that index is a valid element index of a list of the given size. */
    public static int checkElementIndex(int index, int size) {
        // Valid indices run from 0 to size - 1: for size 3, index 2 passes and index 3 throws
        // "index 3 not in [0, 3)". Size 0 rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " not in [0, " + size + ")");
        }
        return index;
    }

    /** Checks that start..end is a valid range of positions of a list of the given size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // Half-open range rule: start may equal end (an empty range) and end may equal size, so
        // (3, 3, 3) passes while (2, 1, 5) and (0, 4, 3) throw.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    "range [" + start + ", " + end + ") not in [0, " + size + "]");
        }
    }

    /** Names the controller connection states 0 to 3 that ControllerManager reports. */
    public static String stateToString(int state) {
        // Any other value, such as 4 or -1, is named UNKNOWN with the number, so naming an
        // unexpected state never throws.
        switch (state) {
            case 0:
                return "DISCONNECTED";
            case 1:
                return "SCANNING";
            case 2:
                return "CONNECTING";
            case 3:
                return "CONNECTED";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }
}
