/*
 * Copies string resource ids from the generated R class into fields named like the resources, one
 * field per resource, so code reads the ids from this class. No string text lives here.
 */
package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (string) under the names the code reads them by. */
public final class StringRes {
    /**
     * Each value is only the id the resource compiler assigned; the text itself is fetched later
     * through a Context or Resources.
     */
    public static final int automated_controller_key = R.string.automated_controller_key;
    public static final int bluetoothDeviceKey = R.string.bluetoothDeviceKey;
    public static final int bluetoothSettingsMessage = R.string.bluetoothSettingsMessage;
    public static final int callsAnyoneLabel = R.string.callsAnyoneLabel;
    public static final int callsContactsLabel = R.string.callsContactsLabel;
    public static final int controllerKey = R.string.controllerKey;
    public static final int controller_driver_key = R.string.controller_driver_key;
    /**
     * Names keep the resource's own spelling, whether camelCase or with underscores, so a field
     * can be found by searching for the resource name.
     */
    public static final int daydream_setup_complete_key = R.string.daydream_setup_complete_key;
    public static final int defaultSummary = R.string.defaultSummary;
    public static final int defaultViewerName = R.string.defaultViewerName;
    public static final int developerEnabledKey = R.string.developerEnabledKey;
    public static final int developerKey = R.string.developerKey;
    public static final int developerModeToast = R.string.developerModeToast;
    public static final int devicePairingKey = R.string.devicePairingKey;
    public static final int devicePairingWarning = R.string.devicePairingWarning;
    public static final int diagnosticsKey = R.string.diagnosticsKey;
    public static final int dndPolicyKey = R.string.dndPolicyKey;
    public static final int dndSwitchKey = R.string.dndSwitchKey;
    public static final int eventsLabel = R.string.eventsLabel;
    public static final int handednessKey = R.string.handednessKey;
    public static final int helpKey = R.string.helpKey;
    public static final int inputMethodInstalled = R.string.inputMethodInstalled;
    public static final int inputMethodKey = R.string.inputMethodKey;
    public static final int inputMethodNotInstalled = R.string.inputMethodNotInstalled;
    public static final int licensesKey = R.string.licensesKey;
    public static final int messagesAnyoneLabel = R.string.messagesAnyoneLabel;
    public static final int messagesContactsLabel = R.string.messagesContactsLabel;
    /**
     * Renaming or deleting a resource breaks its line here at compile time, because each field
     * reads R.string by that name.
     */
    public static final int missingPermissionsFormat = R.string.missingPermissionsFormat;
    public static final int motophoPatchKey = R.string.motophoPatchKey;
    public static final int notDaydreamViewer = R.string.notDaydreamViewer;
    public static final int notificationKey = R.string.notificationKey;
    public static final int notificationListenerKey = R.string.notificationListenerKey;
    public static final int notificationPolicyKey = R.string.notificationPolicyKey;
    public static final int notificationsDisabled = R.string.notificationsDisabled;
    public static final int notificationsEnabled = R.string.notificationsEnabled;
    public static final int openBluetoothSettings = R.string.openBluetoothSettings;
    public static final int overlayPermissionKey = R.string.overlayPermissionKey;
    public static final int pairDialogMessage = R.string.pairDialogMessage;
    public static final int pairDialogTitle = R.string.pairDialogTitle;
    public static final int paperscopeKey = R.string.paperscopeKey;
    public static final int pendingWriteKey = R.string.pendingWriteKey;
    public static final int performanceMonitoringKey = R.string.performanceMonitoringKey;
    public static final int permissionDialogMessage = R.string.permissionDialogMessage;
    public static final int permissionDialogTitle = R.string.permissionDialogTitle;
    public static final int permission_rationale_title = R.string.permission_rationale_title;
    public static final int policyBaseSummary = R.string.policyBaseSummary;
    /**
     * Ids can differ from one build to the next, so saved state should keep a resource's name or
     * text, never the number held in these fields.
     */
    public static final int pref_key_forced_ht_logs = R.string.pref_key_forced_ht_logs;
    public static final int pref_key_home_button_ignored_packages = R.string.pref_key_home_button_ignored_packages;
    public static final int qrCodeKey = R.string.qrCodeKey;
    public static final int remindersLabel = R.string.remindersLabel;
    public static final int repeatCallersLabel = R.string.repeatCallersLabel;
    public static final int savedIdentityDetailKey = R.string.savedIdentityDetailKey;
    public static final int savedIdentityKey = R.string.savedIdentityKey;
    /**
     * The position of a field in this list carries no meaning; add new ones anywhere.
     */
    public static final int savedFirmwareVersionKey = R.string.savedFirmwareVersionKey;
    public static final int sensorLoggingKey = R.string.sensorLoggingKey;
    public static final int settingsTitle = R.string.settingsTitle;
    public static final int storagePermissionMessage = R.string.storagePermissionMessage;
    public static final int summaryFormat = R.string.summaryFormat;
    public static final int titleControllers = R.string.titleControllers;
    public static final int titleDeveloper = R.string.titleDeveloper;
    public static final int titleMain = R.string.titleMain;
    public static final int unknownModel = R.string.unknownModel;
    public static final int versionKey = R.string.versionKey;
    public static final int viewerKey = R.string.viewerKey;
    public static final int viewerNameWithIdentity = R.string.viewerNameWithIdentity;
    public static final int viewerNameWithSavedValue = R.string.viewerNameWithSavedValue;
    public static final int viewerPreferenceKey = R.string.viewerPreferenceKey;
    public static final int vrListenerKey = R.string.vrListenerKey;

    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private StringRes() {
    }
}
