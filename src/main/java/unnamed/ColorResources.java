/*
 * Holds Android resource ids as int constants, each copied from the generated R class of the
 * com.google.vr.vrcore package, so other code can name a layout, string or color through this one
 * class. The values are only ids: turning one into a view, a text or a color still needs a Context
 * or Resources lookup by the caller.
 */
package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (layout, string, color) under the names the code reads them by. */
public final class ColorResources {
    /**
     * Layout ids come first. Each is passed where a layout resource is expected, such as inflating
     * a view or setting an activity's content, and it must match a layout resource of the same
     * name, or the R reference fails to compile.
     */
    public static final int activity_init_bluetooth = R.layout.activity_init_bluetooth;
    public static final int activity_ota = R.layout.activity_ota;
    public static final int animatedFragmentLayout = R.layout.animatedFragmentLayout;
    public static final int clickableFragmentLayout = R.layout.clickableFragmentLayout;
    public static final int donLayout = R.layout.donLayout;
    public static final int otaErrorFragmentLayout = R.layout.otaErrorFragmentLayout;
    public static final int pairingLayout = R.layout.pairingLayout;
    /**
     * String ids follow in alphabetical order. Each must name an existing string resource, or the
     * build fails. The text behind an id, including the ones named as preference keys, is read
     * only at run time through Resources, so changing the resource text changes what the code gets
     * without touching this class.
     */
    public static final int browserErrorToast = R.string.browserErrorToast;
    public static final int cancel_button = R.string.cancel_button;
    public static final int crash_notification_message = R.string.crash_notification_message;
    public static final int daydream_crash_notification_text = R.string.daydream_crash_notification_text;
    public static final int daydream_crash_notification_title = R.string.daydream_crash_notification_title;
    public static final int errorDialogMessage = R.string.errorDialogMessage;
    public static final int errorDialogNegativeButton = R.string.errorDialogNegativeButton;
    public static final int errorDialogPositiveButton = R.string.errorDialogPositiveButton;
    public static final int errorDialogTitle = R.string.errorDialogTitle;
    public static final int exit_default_text = R.string.exit_default_text;
    public static final int firstPermissionPreferenceKey = R.string.firstPermissionPreferenceKey;
    public static final int fourthPermissionPreferenceKey = R.string.fourthPermissionPreferenceKey;
    public static final int helpCenterMessage = R.string.helpCenterMessage;
    public static final int helpCenterTitle = R.string.helpCenterTitle;
    public static final int inputMethodDialogMessage = R.string.inputMethodDialogMessage;
    public static final int inputMethodDialogTitle = R.string.inputMethodDialogTitle;
    public static final int market_open_failed = R.string.market_open_failed;
    public static final int market_prompt_message = R.string.market_prompt_message;
    public static final int market_prompt_title = R.string.market_prompt_title;
    public static final int notification_vr_running = R.string.notification_vr_running;
    public static final int otaNotificationText = R.string.otaNotificationText;
    public static final int otaNotificationTitle = R.string.otaNotificationTitle;
    public static final int ota_error_generic_bold_text = R.string.ota_error_generic_bold_text;
    public static final int ota_error_generic_text = R.string.ota_error_generic_text;
    public static final int ota_error_specific_bold_text = R.string.ota_error_specific_bold_text;
    public static final int ota_error_specific_text = R.string.ota_error_specific_text;
    public static final int ota_prompt_message = R.string.ota_prompt_message;
    public static final int ota_prompt_title = R.string.ota_prompt_title;
    public static final int ota_title = R.string.ota_title;
    public static final int playStoreUnavailableMessage = R.string.playStoreUnavailableMessage;
    public static final int recenter__failed_text = R.string.recenter__failed_text;
    public static final int recenter__success_text = R.string.recenter__success_text;
    public static final int retry_button = R.string.retry_button;
    public static final int scanQrButton = R.string.scanQrButton;
    public static final int scanQrDialogMessage = R.string.scanQrDialogMessage;
    public static final int scanQrDialogTitle = R.string.scanQrDialogTitle;
    public static final int secondPermissionPreferenceKey = R.string.secondPermissionPreferenceKey;
    public static final int setup_prompt_message = R.string.setup_prompt_message;
    public static final int setup_prompt_title = R.string.setup_prompt_title;
    public static final int systemUpdateButton = R.string.systemUpdateButton;
    public static final int systemUpdateDialogMessage = R.string.systemUpdateDialogMessage;
    public static final int systemUpdateDialogTitle = R.string.systemUpdateDialogTitle;
    public static final int systemUpdateUnavailableMessage = R.string.systemUpdateUnavailableMessage;
    public static final int thirdPermissionPreferenceKey = R.string.thirdPermissionPreferenceKey;
    public static final int troubleshootDialogMessage = R.string.troubleshootDialogMessage;
    public static final int troubleshootDialogTitle = R.string.troubleshootDialogTitle;
    public static final int updateLaterButton = R.string.updateLaterButton;
    public static final int vrCoreUpdateButton = R.string.vrCoreUpdateButton;
    public static final int vrCoreUpdateDialogMessage = R.string.vrCoreUpdateDialogMessage;
    public static final int vrCoreUpdateDialogTitle = R.string.vrCoreUpdateDialogTitle;
    public static final int vrSubtitle = R.string.vrSubtitle;
    public static final int vrTitle = R.string.vrTitle;
    /**
     * Color ids come last. A color id yields a color value only through Resources or a Context,
     * not by using the int itself.
     */
    public static final int notificationIconTint = R.color.notificationIconTint;
    public static final int notificationText = R.color.notificationText;

    /**
     * The private constructor keeps the class a pure holder of constants, so it is never
     * instantiated.
     */
    private ColorResources() {
    }
}
