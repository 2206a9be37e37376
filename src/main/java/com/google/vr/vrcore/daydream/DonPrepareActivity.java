/*
 * Runs an ordered chain of preflight checks before a VR session starts and, once every check
 * passes, opens TransitionViewActivity, whose result decides where the session goes.
 * runPreflightChecks is the hub. onCreate calls it, onResume calls it (except right after a
 * failing onCreate pass), and so does the end of the multi-touch overlay. Each pass builds one
 * FragmentTransaction through removeStaleFragments and ends in a single dialog, a started helper
 * activity, or a finish. Helper activities report back through onActivityResult, which records the
 * pairing time and the Bluetooth state; the next onResume then re-runs the chain. Flags such as
 * bluetoothEnableRequested, systemUpdatePromptShown and incompatibleHeadsetShown stop one-time
 * prompts from repeating.
 */
package com.google.vr.vrcore.daydream;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.base.api.VrCoreNotAvailableException;
import com.google.vr.vrcore.base.api.VrCoreUtils;
import com.google.vr.vrcore.transition.TransitionViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import unnamed.ControllerEvent;
import unnamed.ControllerInfo;
import unnamed.FirmwareVersions;
import unnamed.VrSessionController;
import unnamed.GConfig;
import unnamed.BooleanConfigFlag;
import unnamed.ConfigLongFlag;
import unnamed.BuildFlags;
import unnamed.DaydreamHomeUtils;
import unnamed.DaydreamPermissions;
import unnamed.OtaPromptDialogFragment;
import unnamed.MarketPromptDialogFragment;
import unnamed.DaydreamSetupDialogFragment;
import unnamed.HelpCenterErrorDialogFragment;
import unnamed.ScanQrDialogFragment;
import unnamed.IncompatibleHeadsetDialogFragment;
import unnamed.UpdateDialogFragment;
import unnamed.TroubleshootDialogFragment;
import unnamed.UpdateRequiredDialogFragment;
import unnamed.VrCoreUpdateDialogFragment;
import unnamed.PackageLogClient;
import unnamed.SpecialPermissionHelper;
import unnamed.SettingsStore;
import unnamed.ImmersiveActivity;
import unnamed.TextSurfaceView;
import unnamed.LayoutIds;
import unnamed.ColorResources;

public class DonPrepareActivity extends ImmersiveActivity {
    /**
     * Elapsed-realtime stamp of the last successful pairing result (request 2002). It is static,
     * so it is shared across instances. It stays 0 until a pairing succeeds, so without one the
     * OTA branch sees the whole device uptime as the time since pairing.
     */
    private static long lastPairTimeMillis = 0;
    private BluetoothAdapter bluetoothAdapter;
    private GConfig donFeatureFlags;
    private SettingsStore donPreferences;
    private VrSessionController daydreamManager;
    private VrCoreApplication vrCoreApp;
    /**
     * Assigned from the application in onCreate, and every logged event goes through it. Because
     * logPreflightStep and finishDon use it, it must be set before runPreflightChecks first runs.
     */
    public PackageLogClient eventLogger;
    private HelpCenterErrorDialogFragment helpCenterErrorDialog;
    private Intent launchIntent;
    private OtaPromptDialogFragment controllerOtaDialog;
    private MarketPromptDialogFragment daydreamInstallDialog;
    private IncompatibleHeadsetDialogFragment incompatibleHeadsetDialog;
    private ScanQrDialogFragment incompatibleAppDialog;
    private UpdateDialogFragment keyboardInstallDialog;
    private DaydreamSetupDialogFragment daydreamSetupDialog;
    private TroubleshootDialogFragment rationaleDialog;
    private UpdateRequiredDialogFragment systemUpdateDialog;
    private VrCoreUpdateDialogFragment updateVrcoreDialog;
    /**
     * Rebuilt on each pass by removeStaleFragments. The dialog show() calls and
     * commitAndStartTransition all act on this one transaction, so a stale reference must never be
     * reused across passes.
     */
    private FragmentTransaction fragmentTransaction;
    private TextSurfaceView overlayView;
    public static final String TAG = DonPrepareActivity.class.getSimpleName();
    private static final int REQUEST_SHOW_TRANSITION_VIEW = 1001;
    /**
     * Makes sure the Bluetooth auto-enable activity is launched at most once per launch intent;
     * onNewIntent clears it.
     */
    private boolean bluetoothEnableRequested;
    private boolean bluetoothEnabledByUser = false;
    /**
     * Set when the onCreate pass fails, so the onResume that immediately follows does not run the
     * same checks a second time.
     */
    private boolean skipResumeCheck;
    /**
     * Tags of every dialog this activity can show. removeStaleFragments removes each of them
     * before a new pass, so a tag used by a new dialog must also be added in onCreate, or that
     * dialog stays on screen after the next pass.
     */
    private List fragmentTags;
    private boolean transitionStarted = false;
    private boolean incompatibleHeadsetShown;
    /**
     * Base time for newDonLogEvent. markDonStart resets it in onCreate and in onNewIntent.
     */
    private long donStartElapsedMillis;
    public boolean keyboardInstallChecked;
    private boolean systemUpdatePromptShown;
    private boolean overlayVisible = false;
    /**
     * Close-target components for which the whole chain is bypassed and the pending intent is sent
     * at once.
     */
    private static ComponentName[] whitelistedComponents = {new ComponentName("com.android.vending", "com.google.android.finsky.billing.lightpurchase.vr.VrPurchaseActivity")};

    static {
        // The native library is loaded for every run except when the build fingerprint is exactly
        // the string Robolectric tests use, so that JVM unit tests can still load the class.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            System.loadLibrary("vrcore_native");
        }
    }

    /**
     * Logs a single event carrying the elapsed time since the start and the numeric step code of
     * the check that stopped or ended the flow.
     */
    private final void logPreflightStep(int i) {
        ControllerEvent newDonLogEvent = newDonLogEvent();
        newDonLogEvent.controllerInfo = new ControllerInfo();
        newDonLogEvent.controllerInfo.step = i;
        this.eventLogger.logEvent(7252, newDonLogEvent);
    }

    public static void setDialogFlags(Dialog dialog) {
        dialog.getWindow().setFlags(32, 32);
    }

    /**
     * Tries to open the help page in a browser and shows a toast if no activity can handle it. It
     * finishes the activity as cancelled either way.
     */
    public static void openSupportPage(DonPrepareActivity donPrepareActivity) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://support.google.com/daydream"));
        try {
            donPrepareActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(donPrepareActivity.getApplicationContext(), ColorResources.browserErrorToast, Toast.LENGTH_LONG).show();
        }
        finishWithResult(donPrepareActivity, 0);
    }

    /**
     * Maps Activity.RESULT_OK (-1) to a successful finishDon and any other code to a failed one,
     * then sets that same code as the result and closes the activity.
     */
    public static void finishWithResult(DonPrepareActivity donPrepareActivity, int i) {
        if (i == -1) {
            donPrepareActivity.finishDon(true);
        } else {
            donPrepareActivity.finishDon(false);
        }
        donPrepareActivity.setResult(i);
        donPrepareActivity.finish();
    }

    /**
     * Commits the pending transaction, removing stale dialogs. With false it finishes the
     * activity; with true it starts the transition screen. transitionStarted guards against
     * launching it twice while a result is still pending, and onActivityResult clears the guard.
     */
    private final void commitAndStartTransition(boolean z) {
        this.fragmentTransaction.commit();
        if (!z) {
            finish();
            return;
        }
        if (!this.transitionStarted) {
            this.transitionStarted = true;
            startActivityForResult(new Intent(this, TransitionViewActivity.class), REQUEST_SHOW_TRANSITION_VIEW);
        }
    }

    /**
     * Returns true when no controller OTA should run. That happens when no firmware is bundled,
     * when the bundled version is missing from the enabled list, or when the saved version is not
     * older. Example: the enabled list "1.2, 1.3" loses its spaces and splits into [1.2, 1.3]; a
     * bundled "1.3" matches, and a saved "1.2" that compareVersions ranks lower gives false, so an
     * OTA is needed.
     */
    public static boolean shouldSkipOta(SettingsStore settingsStore, Context context, VrCoreApplication vrCoreApplication) {
        String findFirmwareVersion = FirmwareVersions.findFirmwareVersion(context);
        String savedFirmwareVersion = settingsStore.getSavedFirmwareVersion();
        String.format("Firmware versions: cur=%s, available=%s, enabled=%s", savedFirmwareVersion, findFirmwareVersion, vrCoreApplication.getVrCoreComponents().getEnabledP6FirmwareVersions());
        if (findFirmwareVersion == null) {
            Log.e(TAG, "No valid firmware bundled with VrCore.");
            return true;
        } else if (!Arrays.asList(vrCoreApplication.getVrCoreComponents().getEnabledP6FirmwareVersions().replaceAll(" ", "").split(",")).contains(findFirmwareVersion.trim())) {
            Log.i(TAG, "Firmware version available but not enabled: ".concat(findFirmwareVersion));
            return true;
        } else {
            // A null saved version (first use) always counts as needing an update. Otherwise
            // compareVersions must rank the bundled version strictly higher, so equal versions
            // skip the OTA.
            if (savedFirmwareVersion == null || FirmwareVersions.compareVersions(findFirmwareVersion, savedFirmwareVersion) > 0) {
                if (TextUtils.isEmpty(savedFirmwareVersion)) {
                    "Need OTA: first-time use -> ".concat(findFirmwareVersion);
                } else {
                    String.format("Need OTA: %s -> %s", savedFirmwareVersion, findFirmwareVersion);
                }
                return false;
            }
            "No OTA needed: ".concat(savedFirmwareVersion);
            return true;
        }
    }

    /**
     * Tells the session controller the close component, the pending intent and whether the flow
     * succeeded, then logs either the success event or the failure step. Both reads come from
     * launchIntent, so the intent must be set before this is called.
     */
    private final void finishDon(boolean z) {
        PendingIntent pendingIntent = (PendingIntent) this.launchIntent.getParcelableExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT");
        VrSessionController vrSessionController = this.daydreamManager;
        if (vrSessionController != null) {
            vrSessionController.launchComponent(getOnCloseComponent(), pendingIntent, z);
        } else {
            Log.w(TAG, "No DaydreamManager to notify of DON finish.");
        }
        if (z) {
            this.eventLogger.logEvent(7251, newDonLogEvent());
        } else {
            logPreflightStep(178);
        }
    }

    /**
     * Starts a fresh transaction and queues removal of every tagged dialog still attached. Nothing
     * is removed until the transaction is committed, either by a dialog's show() or by
     * commitAndStartTransition.
     */
    private final void removeStaleFragments() {
        this.fragmentTransaction = getFragmentManager().beginTransaction();
        for (String str : (List<String>) this.fragmentTags) {
            DialogFragment dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag(str);
            if (dialogFragment != null) {
                this.fragmentTransaction.remove(dialogFragment);
            }
        }
    }

    /**
     * Finishes with RESULT_OK first and only then fires the caller's pending intent, if one was
     * supplied. A failure to send is logged rather than thrown, so the activity is already
     * finishing either way.
     */
    private final void sendPendingIntent() {
        finishWithResult(this, -1);
        if (this.launchIntent.hasExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT")) {
            PendingIntent pendingIntent = (PendingIntent) this.launchIntent.getParcelableExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT");
            try {
                pendingIntent.send();
            } catch (Exception e) {
                Log.e(TAG, "Error launching PendingIntent:" + pendingIntent, e);
            }
        }
    }

    /**
     * A non-empty emulator address makes the pairing and OTA checks pass over the physical
     * controller.
     */
    private final boolean hasEmulatorAddress() {
        if (!TextUtils.isEmpty(this.donPreferences.getEmulatorAddress())) {
            return true;
        }
        return false;
    }

    private boolean isDaydreamViewer() {
        return DaydreamHomeUtils.isDaydreamViewer(this.donPreferences.deviceParamsStore.readDeviceParams());
    }

    /**
     * The controller counts as bonded only if the stored identity exactly matches the address of
     * one of the adapter's bonded devices. A missing stored identity returns false before the
     * device set is scanned.
     */
    private boolean isControllerBonded() {
        Set bondedDevices = this.bluetoothAdapter.getBondedDevices();
        String savedIdentity = this.donPreferences.getSavedIdentity();
        if (savedIdentity == null) {
            return false;
        }
        for (BluetoothDevice bluetoothDevice : (Set<BluetoothDevice>) bondedDevices) {
            if (bluetoothDevice != null && savedIdentity.equals(bluetoothDevice.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the extra is absent. ComponentName.unflattenFromString can also return
     * null for a malformed string, and callers treat both cases the same way.
     */
    private final ComponentName getOnCloseComponent() {
        if (this.launchIntent.hasExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA")) {
            return ComponentName.unflattenFromString(this.launchIntent.getStringExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA"));
        }
        return null;
    }

    /**
     * -1 when the service is unavailable, which is below any non-negative forced-upgrade
     * threshold, so the update dialog is offered whenever the network is up.
     */
    private int getVrCoreVersion() {
        try {
            return VrCoreUtils.getVrCoreVersionCode(this);
        } catch (VrCoreNotAvailableException e) {
            return -1;
        }
    }

    /**
     * Builds a space-separated list of the checks that are switched off. Example: with only the
     * DDR and keyboard checks off, the builder holds " DDR VRKeyb", which trims to "DDR VRKeyb"
     * and is logged. With all checks on, the string trims to empty and nothing is logged.
     */
    private final void logDisabledChecks() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.donFeatureFlags.isDdrCheckEnabled() ? "" : " DDR");
        stringBuilder.append(this.donFeatureFlags.isTargetActivityCheckEnabled() ? "" : " TargetActivity");
        stringBuilder.append(this.donFeatureFlags.isIthacaInstalledCheckEnabled() ? "" : " DDInstall");
        stringBuilder.append(this.donFeatureFlags.isIthacaSetupCheckEnabled() ? "" : " DDSetup");
        stringBuilder.append(this.donFeatureFlags.isVrKeyboardInstalledCheckEnabled() ? "" : " VRKeyb");
        stringBuilder.append(this.donFeatureFlags.isAutoEnableBluetooth() ? "" : " AutoEnableBT");
        stringBuilder.append(this.donFeatureFlags.isControllerPairedCheckEnabled() ? "" : " ControllerPaired");
        stringBuilder.append(this.donFeatureFlags.isTroubleshootingCheckEnabled() ? "" : " Troubleshooting");
        stringBuilder.append(this.donFeatureFlags.isIncompatibleHeadsetCheckEnabled() ? "" : " IncompatibleHeadset");
        String trim = stringBuilder.toString().trim();
        if (trim.length() > 0) {
            Log.w(TAG, "The following DON checks are DISABLED: ".concat(trim));
        }
    }

    private final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * The event's value is the milliseconds elapsed since markDonStart. Example: a start at 5000
     * and a call at 7500 give 2500.
     */
    private final ControllerEvent newDonLogEvent() {
        long now = SystemClock.elapsedRealtime();
        ControllerEvent controllerEvent = new ControllerEvent();
        controllerEvent.longValue = now - this.donStartElapsedMillis;
        return controllerEvent;
    }

    private final void markDonStart() {
        this.donStartElapsedMillis = SystemClock.elapsedRealtime();
        this.eventLogger.logEvent(7250);
    }

    /**
     * Returns true when the flow has been settled for this pass by success, skip or a setup-only
     * finish. It returns false when a dialog or helper activity now waits on the user, and the
     * next onResume then calls it again from the top.
     */
    public final boolean runPreflightChecks() {
        removeStaleFragments();
        // The skip setting and the allowed-component list both bypass every check and go straight
        // to the pending intent.
        if (this.donPreferences.shouldSkipSetup()) {
            Log.w(TAG, "Finishing because Skip DON is on.");
            sendPendingIntent();
            return true;
        }
        ComponentName onCloseComponent = getOnCloseComponent();
        for (ComponentName whitelistedComponent : whitelistedComponents) {
            if (whitelistedComponent.equals(onCloseComponent)) {
                Log.i(TAG, "Auto-succeeding DON for whitelisted Activity " + onCloseComponent);
                sendPendingIntent();
                return true;
            }
        }

        // Checks that run before Bluetooth is required.
        boolean deviceChecksPassed;
        if (this.donFeatureFlags.isDdrCheckEnabled() && !DaydreamHomeUtils.isDaydreamPhone(this)) {
            logPreflightStep(183);
            int helpCenterTitle = ColorResources.helpCenterTitle;
            int helpCenterMessage = ColorResources.helpCenterMessage;
            HelpCenterErrorDialogFragment errorDialogFragment = new HelpCenterErrorDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("titleId", helpCenterTitle);
            bundle.putInt("messageId", helpCenterMessage);
            errorDialogFragment.setArguments(bundle);
            this.helpCenterErrorDialog = errorDialogFragment;
            this.helpCenterErrorDialog.show(this.fragmentTransaction, "HelpCenterErrorDialogFragment");
            deviceChecksPassed = false;
        } else if (isNetworkAvailable() && getVrCoreVersion() < (long) ((Long) ((ConfigLongFlag) this.donFeatureFlags.longFlags.get("force_upgrade_app_version")).get()).intValue()) {
            logPreflightStep(188);
            this.updateVrcoreDialog = new VrCoreUpdateDialogFragment();
            this.updateVrcoreDialog.show(this.fragmentTransaction, "UpdateVrcoreFragment");
            deviceChecksPassed = false;
        } else {
            deviceChecksPassed = true;
        }

        boolean preBtPassed = false;
        if (deviceChecksPassed) {
            boolean targetActivityPassed = true;
            if (this.donFeatureFlags.isTargetActivityCheckEnabled()) {
                ComponentName targetComponent = getOnCloseComponent();
                // Only a known target whose compatibility lookup returns 0 fails here; with no
                // close target the check passes.
                if (targetComponent != null && DaydreamHomeUtils.getComponentDaydreamCompatibility(this.vrCoreApp, targetComponent) == 0) {
                    Log.w(TAG, "Failing don flow because activity isn't dd compatible: " + targetComponent);
                    logPreflightStep(190);
                    this.incompatibleAppDialog = new ScanQrDialogFragment();
                    this.incompatibleAppDialog.show(this.fragmentTransaction, "IncompatibleAppFragment");
                    targetActivityPassed = false;
                }
            }
            if (targetActivityPassed) {
                // This prompt appears at most once per activity instance while its flag is on.
                // Setting systemUpdatePromptShown first lets the next resume move on to the
                // install and setup checks.
                if (!this.systemUpdatePromptShown && (Boolean) ((BooleanConfigFlag) this.donFeatureFlags.booleanFlags.get("don_system_update_prompt_enabled")).get()) {
                    this.systemUpdatePromptShown = true;
                    logPreflightStep(191);
                    this.systemUpdateDialog = new UpdateRequiredDialogFragment();
                    this.systemUpdateDialog.show(this.fragmentTransaction, "SystemUpdateCheckFragment");
                } else if (this.donFeatureFlags.isIthacaInstalledCheckEnabled() && !DaydreamHomeUtils.hasDaydreamHome(this)) {
                    logPreflightStep(180);
                    this.daydreamInstallDialog = new MarketPromptDialogFragment();
                    this.daydreamInstallDialog.show(this.fragmentTransaction, "DaydreamInstallFragment");
                } else if (this.donFeatureFlags.isIthacaSetupCheckEnabled() && !this.donPreferences.isSetupMarked()) {
                    logPreflightStep(182);
                    this.daydreamSetupDialog = new DaydreamSetupDialogFragment();
                    this.daydreamSetupDialog.show(this.fragmentTransaction, "DaydreamSetupFragment");
                } else if (!this.keyboardInstallChecked && this.donFeatureFlags.isVrKeyboardInstalledCheckEnabled()
                        && DaydreamHomeUtils.getKeyboardSettingsIntent(this) == null && isNetworkAvailable()) {
                    logPreflightStep(189);
                    this.keyboardInstallDialog = new UpdateDialogFragment();
                    this.keyboardInstallDialog.show(this.fragmentTransaction, "KeyboardInstallFragment");
                } else {
                    preBtPassed = true;
                }
            }
        }
        // On a pre-Bluetooth failure, the dialog's show() has already committed fragmentTransaction.
        if (!preBtPassed) {
            Log.w(TAG, "Preflight checks failed (pre-BT).");
            return false;
        }
        // A setup-checks-only launch stops after the pre-Bluetooth checks. It commits the
        // stale-dialog removal and finishes without any Bluetooth, pairing or OTA work.
        if (this.launchIntent != null && "com.google.vr.vrcore.ACTION_SETUP_CHECKS_ONLY".equals(this.launchIntent.getAction())) {
            commitAndStartTransition(false);
            return true;
        }
        // If the user declines, the flag keeps this pass from relaunching the enabler, so the
        // chain continues to the later checks with Bluetooth still off.
        if (this.donFeatureFlags.isAutoEnableBluetooth() && !this.bluetoothEnableRequested && !this.bluetoothAdapter.isEnabled()) {
            logPreflightStep(177);
            this.bluetoothEnableRequested = true;
            startActivityForResult(new Intent(this, InitBluetoothActivity.class), 4004);
            return false;
        }

        // Checks that run once Bluetooth is available.
        boolean z = false;
        // The troubleshooting dialog appears if either permission helper reports at least one
        // missing permission.
        if (this.donFeatureFlags.isTroubleshootingCheckEnabled()
                && !(SpecialPermissionHelper.countMissingPermissions(this) == 0 && DaydreamPermissions.countMissingPermissions(this) == 0)) {
            logPreflightStep(186);
            this.rationaleDialog = new TroubleshootDialogFragment();
            this.rationaleDialog.show(this.fragmentTransaction, "RationaleDialogFragment");
        } else if (!hasEmulatorAddress() && this.donFeatureFlags.isControllerPairedCheckEnabled() && !isControllerBonded()) {
            // The pairing activity reports back with request 2002. A successful result records
            // lastPairTimeMillis, which later decides whether the OTA rationale is shown.
            Intent intent = new Intent(this, PairingActivity.class);
            intent.setAction("com.google.intent.action.vr.controller.PAIR_DON");
            startActivityForResult(intent, 2002);
        } else if (!hasEmulatorAddress() && !shouldSkipOta(this.donPreferences, getApplicationContext(), this.vrCoreApp)) {
            // With a pairing less than 15 seconds old, the OTA starts directly, without the
            // rationale dialog. Example: pairing at 100000 and this check at 108000 give 8000,
            // which is not above 15000, so OtaActivity opens. With no pairing, the gap is the full
            // uptime, which is usually over the limit.
            long timeSincePairMillis = SystemClock.elapsedRealtime() - lastPairTimeMillis;
            String mac = this.donPreferences.getSavedIdentity();
            if (timeSincePairMillis > 15000) {
                new StringBuilder("Launching OTA Rationale dialog w/ MAC: ").append(mac)
                        .append(" timeSincePairMillis: ").append(timeSincePairMillis);
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                this.controllerOtaDialog = new OtaPromptDialogFragment();
                this.controllerOtaDialog.setArguments(bundle);
                this.controllerOtaDialog.show(this.fragmentTransaction, "ControllerOtaFragment");
            } else {
                new StringBuilder("Launching OTA skipping rationale w/ MAC: ").append(mac)
                        .append(" timeSincePairMillis: ").append(timeSincePairMillis);
                Intent intent2 = new Intent(this, OtaActivity.class);
                intent2.putExtra("mac", mac);
                intent2.putExtra("pairTimeMillis", lastPairTimeMillis);
                startActivityForResult(intent2, 3003);
            }
        } else {
            z = true;
            // Checked once per activity instance. A target whose compatibility lookup returns 2,
            // running in a viewer that isDaydreamViewer rejects, gets the dialog and fails this
            // pass.
            if (!this.incompatibleHeadsetShown && this.donFeatureFlags.isIncompatibleHeadsetCheckEnabled()) {
                ComponentName targetComponent = getOnCloseComponent();
                if (targetComponent != null && DaydreamHomeUtils.getComponentDaydreamCompatibility(this.vrCoreApp, targetComponent) == 2
                        && !isDaydreamViewer()) {
                    logPreflightStep(184);
                    this.incompatibleHeadsetShown = true;
                    this.incompatibleHeadsetDialog = new IncompatibleHeadsetDialogFragment();
                    this.incompatibleHeadsetDialog.show(this.fragmentTransaction, "IncompatibleHeadsetFragment");
                    z = false;
                }
            }
        }
        // Success commits the removal of old dialogs and opens the transition screen. Failure
        // leaves the transaction already committed by the dialog's show(), or uncommitted when a
        // helper activity was started instead.
        if (z) {
            commitAndStartTransition(true);
            return z;
        }
        Log.w(TAG, "Preflight checks failed (post-BT).");
        return z;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Any result other than RESULT_OK from the transition screen cancels the whole flow.
        if (i == REQUEST_SHOW_TRANSITION_VIEW) {
            this.transitionStarted = false;
            if (i2 != -1) {
                finishWithResult(this, 0);
                return;
            }
            finishWithResult(this, -1);
            // Bluetooth is marked to be switched off after the session only when this flow turned
            // it on (request 4004 returned OK) and the config flag asks for it.
            if (this.bluetoothEnabledByUser && (Boolean) ((BooleanConfigFlag) this.donFeatureFlags.booleanFlags.get("disable_bluetooth_after_vr_session")).get()) {
                ((DaydreamManagerImpl) this.daydreamManager).donFlow.vrModeController.markBluetoothForDisable();
            }
            Intent launchIntent = this.launchIntent;
            // Whether the session closes back to Daydream Home.
            boolean z;
            if (!launchIntent.hasExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA")) {
                z = false;
            } else {
                String stringExtra = launchIntent.getStringExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA");
                if (stringExtra == null) {
                    z = false;
                } else {
                    ComponentName componentName = ComponentName.unflattenFromString(stringExtra);
                    if (componentName == null) {
                        z = false;
                    } else {
                        // Only an exact match with the home component counts. A missing, null or
                        // unparsable close target therefore sends the flow to calibration.
                        z = new ComponentName("com.google.android.vr.home", "com.unity3d.player.UnityPlayerActivity").equals(componentName);
                    }
                }
            }
            // If the session does not close to Daydream Home, calibration opens in
            // MetaworldActivity and the close target and pending intent are forwarded. If neither
            // extra was given, both default to the VR launcher. The one-shot intent is immutable,
            // as API 31+ requires saying.
            if (!z) {
                Intent putExtra = new Intent(this, MetaworldActivity.class).putExtra("ui_select", "calibration");
                if (this.launchIntent.hasExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA")) {
                    putExtra.putExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA", this.launchIntent.getStringExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA"));
                }
                if (this.launchIntent.hasExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT")) {
                    putExtra.putExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT", (PendingIntent) this.launchIntent.getParcelableExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT"));
                }
                if (!(this.launchIntent.hasExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT") || this.launchIntent.hasExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA"))) {
                    putExtra.putExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT", PendingIntent.getActivity(this, 0, DaydreamHomeUtils.createVrIntent(this.vrCoreApp.getApplicationContext()), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
                    putExtra.putExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA", "com.google.vr.app.Launcher.Launcher");
                }
                startActivity(putExtra);
                return;
            }
            // The close target is the home component, so its main activity is launched directly,
            // without the calibration step.
            startActivity(Intent.makeMainActivity(ComponentName.unflattenFromString(this.launchIntent.getStringExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA"))));
        } else if (i == 2002 && i2 == -1) {
            // Records when pairing succeeded; the next preflight pass uses this time for the OTA
            // branch.
            lastPairTimeMillis = SystemClock.elapsedRealtime();
        } else if (i == 5005) {
            // After a successful pairing on a viewer that isDaydreamViewer rejects, the flow is
            // skipped and the pending intent is sent.
            if (i2 == -1 && !isDaydreamViewer()) {
                Log.i(TAG, "Cardboard viewer successfully paired, skipping DON for Cardboard app.");
                sendPendingIntent();
            }
        } else if (i == 4004 && i2 == -1) {
            this.bluetoothEnabledByUser = true;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fields already set before onCreate are kept, so only null ones get their defaults here.
        // The logger, session controller and flags must all be in place before runPreflightChecks
        // runs below.
        this.launchIntent = getIntent();
        new StringBuilder("Created with Intent: ").append(this.launchIntent);
        this.fragmentTags = new ArrayList();
        this.fragmentTags.add("UpdateVrcoreFragment");
        this.fragmentTags.add("DaydreamSetupFragment");
        this.fragmentTags.add("DaydreamInstallFragment");
        this.fragmentTags.add("KeyboardInstallFragment");
        this.fragmentTags.add("RationaleDialogFragment");
        this.fragmentTags.add("HelpCenterErrorDialogFragment");
        this.fragmentTags.add("ControllerOtaFragment");
        this.fragmentTags.add("IncompatibleAppFragment");
        this.fragmentTags.add("IncompatibleHeadsetFragment");
        this.fragmentTags.add("SystemUpdateCheckFragment");
        if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (this.donPreferences == null) {
            this.donPreferences = new SettingsStore(this);
        }
        if (this.vrCoreApp == null) {
            this.vrCoreApp = VrCoreApplication.fromActivity(this);
        }
        this.eventLogger = this.vrCoreApp.preferenceManager;
        this.daydreamManager = this.vrCoreApp.daydreamManager;
        markDonStart();
        this.donFeatureFlags = this.vrCoreApp.getVrCoreComponents();
        logDisabledChecks();
        if (!runPreflightChecks()) {
            this.skipResumeCheck = true;
            // A failing first pass leaves a dialog or helper activity waiting. The layout gives it
            // a backdrop, and skipResumeCheck stops the following onResume from re-running the
            // chain.
            setContentView(ColorResources.donLayout);
            setRequestedOrientation(4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.overlayView != null) {
            // Releases the overlay's renderer when the activity is destroyed; the overlay exists
            // only if a multi-touch ever created it.
            this.overlayView.renderer.release();
            this.overlayView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        new StringBuilder("Got new intent ").append(intent);
        // The new intent replaces the old one for every later read of extras and action. The
        // Bluetooth flags and the timer restart, but the one-time prompt flags keep their values,
        // and the checks run in the onResume that follows.
        this.launchIntent = intent;
        this.bluetoothEnableRequested = false;
        this.bluetoothEnabledByUser = false;
        markDonStart();
        logDisabledChecks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new StringBuilder("Resuming with intent: ").append(this.launchIntent);
        // An overlay left showing from a multi-touch is hidden before the checks run again.
        if (this.overlayVisible) {
            this.overlayView.setVisibility(View.GONE);
            this.overlayVisible = false;
        }
        if (this.skipResumeCheck) {
            this.skipResumeCheck = false;
        } else {
            runPreflightChecks();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int i = getResources().getConfiguration().orientation;
        // On dogfood builds a multi-touch in landscape shows the overlay view instead of the dialogs.
        if (BuildFlags.isDogfood && motionEvent.getPointerCount() >= 2) {
            if (!this.overlayVisible && i == 2) {
                if (this.overlayView == null) {
                    this.overlayView = new TextSurfaceView(this, getResources().getString(ColorResources.vrTitle), getResources().getString(ColorResources.vrSubtitle));
                    this.overlayView.setRenderMode(0);
                    ((LinearLayout) findViewById(LayoutIds.containerView)).addView(this.overlayView, new ViewGroup.LayoutParams(-1, -1));
                }
                removeStaleFragments();
                this.fragmentTransaction.commit();
                this.overlayView.setVisibility(View.VISIBLE);
                this.overlayView.requestRender();
                this.overlayVisible = true;
            }
        } else if (this.overlayVisible) {
            this.overlayView.setVisibility(View.GONE);
            this.overlayVisible = false;
            runPreflightChecks();
        }
        return super.onTouchEvent(motionEvent);
    }
}
