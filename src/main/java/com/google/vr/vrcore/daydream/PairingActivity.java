/*
 * Runs the controller pairing screen. onResume checks the intent action, the skip-setup setting
 * and Bluetooth. When all pass it takes a maintenance lock, registers a bond-state receiver and
 * starts one scanner per name the factory lists, each with a ScanResultListener tagged by that
 * name. onBonded saves the controller, removes the bond of a replaced one, writes device params
 * and starts a driver with a five-second timeout. The public state field picks what updateViews
 * shows, onPairingError moves to the error state and logs metrics, and onPause undoes onResume. An
 * UNPAIR intent removes the saved controller's bond in onCreate and finishes.
 */
package com.google.vr.vrcore.daydream;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.BleScanner;
import unnamed.BuildFlags;
import unnamed.ColorResources;
import unnamed.ConnectionTimeoutTask;
import unnamed.ControllerDriverFactory;
import unnamed.ScannedController;
import unnamed.ControllerInterface;
import unnamed.ControllerEvent;
import unnamed.ControllerInfo;
import unnamed.ControllerStatus;
import unnamed.CornerTapDetector;
import unnamed.DaydreamDeviceParams;
import unnamed.SettingsStore;
import unnamed.LayoutIds;
import unnamed.MaintenanceLock;
import unnamed.PackageLogClient;
import unnamed.PackageUris;
import unnamed.PairingBroadcastReceiver;
import unnamed.PairingConnectionListener;
import unnamed.PairingRetryClickListener;
import unnamed.ScanResultListener;
import unnamed.SettingsGestureTouchListener;

/**
 * Activity that scans for controllers, pairs with one and connects to it.
 *
 * <p>On a pairing error, onPairingError() switches to the error state, which shows the error view
 * and a retry button.
 */
public class PairingActivity extends BaseActivity {
    public static final String logTag = PairingActivity.class.getSimpleName();
    /**
     * Delay before the ConnectionTimeoutTask posted in onBonded runs.
     */
    private static final long CONNECTION_TIMEOUT_MS = 5000;
    /**
     * Request code that onActivityResult matches for the Bluetooth enable prompt.
     */
    private static final int REQUEST_ENABLE_BT = 9000;
    /**
     * Registered in onResume only when Bluetooth is on; receiverRegistered tracks this because
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered.
     */
    private final BroadcastReceiver bondReceiver = new PairingBroadcastReceiver(this);
    /**
     * Loaded in onCreate; set on the spinner only while scanning with no entries in remotes.
     */
    private Animation spinnerAnimation;
    // 0 idle, 1 scanning, 2 pairing, 3 connecting, 4 paired, 5 error.
    public int state = 0;
    /**
     * Null means the device has no Bluetooth adapter, which onResume reports and then stops there.
     */
    public BluetoothAdapter bluetoothAdapter;
    private ControllerDriverFactory scannerFactory;
    public Handler handler;
    public PackageLogClient eventLogger;
    public VrCoreApplication app;
    /**
     * Shown and written only when BuildFlags.isDogfoodBeta is set.
     */
    private TextView debugText;
    // Time (in elapsedRealtime()'s time base) when scanning was last started.
    private long startTime = -1;
    /**
     * Reset to null at each scan start; onBonded reads its address and name.
     */
    public ScannedController pairedDevice;
    /**
     * Lock held while the activity is resumed.
     */
    private MaintenanceLock connectionHandle;
    /**
     * Every created scanner is added, even one that failed to start, so onPause detaches them all
     * and then clears the list.
     */
    public List<BleScanner> scanners = new ArrayList();
    /**
     * Cleared at each scan start; whether it is empty decides between the scanning and pairing
     * views in state 1.
     */
    public Map remotes = new HashMap();
    public SettingsStore deviceInfo;
    /**
     * When set and different from the newly bonded address, onBonded removes its bond and clears
     * it.
     */
    public String previousMac;
    private boolean receiverRegistered;

    /**
     * Created only for the PAIR_DON action and only when the root view exists.
     */
    public CornerTapDetector cornerTapDetector;

    /**
     * Converts the pairing error to a different code for metrics, logs event 7057 with the time
     * since scanning began, and moves to state 5 so the error view and retry button show.
     */
    public final void onPairingError(int errorCode) {
        String str = logTag;
        String valueOf = String.valueOf(pairingErrorName(errorCode));
        Log.e(str, valueOf.length() != 0 ? "Pairing error: ".concat(valueOf) : new String("Pairing error: "));
        ControllerEvent newTimedRequest = newTimedRequest();
        ControllerInfo metricsExtension = newTimedRequest.controllerInfo;
        int vrErrorCode;
        // E.g. 104, raised when the driver fails to start in onBonded, is stored as 105; codes
        // outside 100 to 105 are logged and stored as 0.
        switch (errorCode) {
            case 100:
                vrErrorCode = 116;
                break;
            case 101:
                vrErrorCode = 110;
                break;
            case 102:
                vrErrorCode = 117;
                break;
            case 103:
                vrErrorCode = 104;
                break;
            case 104:
                vrErrorCode = 105;
                break;
            case 105:
                vrErrorCode = 112;
                break;
            default:
                String str2 = logTag;
                String valueOf2 = String.valueOf(pairingErrorName(errorCode));
                Log.e(str2, valueOf2.length() != 0 ? "Invalid Pairing error code ".concat(valueOf2) : new String("Invalid Pairing error code "));
                vrErrorCode = 0;
                break;
        }
        metricsExtension.errorCode = vrErrorCode;
        this.eventLogger.logEvent(7057, newTimedRequest);
        pairingErrorName(errorCode);
        this.state = 5;
        updateViews();
    }

    /**
     * Order matters: the identity is saved first, the old controller's bond is removed only when
     * its address differs (so re-pairing the same controller keeps its bond), then params are
     * written and state 3 is set before the driver starts.
     */
    public final void onBonded() {
        String valueOf = String.valueOf(this.pairedDevice);
        new StringBuilder(String.valueOf(valueOf).length() + 23).append("Bonded successfully to ").append(valueOf);
        this.deviceInfo.saveIdentity(this.pairedDevice.address, this.pairedDevice.name);
        if (this.previousMac != null && !this.previousMac.equals(this.pairedDevice.address)) {
            String valueOf2 = String.valueOf(this.previousMac);
            valueOf2.length();
            valueOf2.length();
            unpairDevice(this.previousMac);
            this.previousMac = null;
        }
        this.deviceInfo.writeDeviceParams(DaydreamDeviceParams.DAYDREAM_DEVICE_PARAMS);
        this.state = 3;
        updateViews();
        ControllerInterface createController = this.scannerFactory.createDriver(this, this.pairedDevice.name, this.pairedDevice.address);
        if (createController.start(new PairingConnectionListener(this))) {
            // The timeout is posted only after start succeeds, and it gets the driver it is
            // timing.
            this.handler.postDelayed(new ConnectionTimeoutTask(this, createController), CONNECTION_TIMEOUT_MS);
        } else {
            Log.e(logTag, "Failed to connect to controller.");
            onPairingError(104);
        }
    }

    /**
     * Does nothing unless the beta flag is set; otherwise prefixes the text with "DEBUG INFO: ".
     */
    private final void showDebugInfo(String debugString) {
        if (BuildFlags.isDogfoodBeta) {
            TextView textView = this.debugText;
            String valueOf = String.valueOf(debugString);
            textView.setText(valueOf.length() != 0 ? "DEBUG INFO: ".concat(valueOf) : new String("DEBUG INFO: "));
        }
    }

    /**
     * Code 100 has no name here, so it prints as "[unknown error code: 100]".
     */
    private static String pairingErrorName(int errorCode) {
        switch (errorCode) {
            case 101:
                return "ERROR_NO_CONTROLLER_FOUND";
            case 102:
                return "ERROR_PAIRING_REQUEST_FAILED";
            case 103:
                return "ERROR_PAIRING_FAILED";
            case 104:
                return "ERROR_CONNECTION_FAILED";
            case 105:
                return "ERROR_CONNECTION_TIMEOUT";
            default:
                return new StringBuilder(33).append("[unknown error code: ").append(errorCode).append("]").toString();
        }
    }

    /**
     * Names the BluetoothDevice bond-state constants 10, 11 and 12; other values print with their
     * number.
     */
    public static String bondStateName(int bondState) {
        switch (bondState) {
            case 10:
                return "BOND_NONE";
            case 11:
                return "BOND_BONDING";
            case 12:
                return "BOND_BONDED";
            default:
                return new StringBuilder(33).append("[unknown bond state: ").append(bondState).append("]").toString();
        }
    }

    /**
     * Measures from the last scan start, e.g. a scan begun at 40000 and an error at 43200 gives
     * 3200.
     */
    public final ControllerEvent newTimedRequest() {
        ControllerEvent request = newRequest();
        request.longValue = SystemClock.elapsedRealtime() - this.startTime;
        return request;
    }

    /**
     * Holds only the saved firmware version, which may be null before any update has saved one.
     */
    private final ControllerEvent newRequest() {
        ControllerEvent request = new ControllerEvent();
        request.controllerInfo = new ControllerInfo();
        request.controllerInfo.status = new ControllerStatus();
        request.controllerInfo.status.firmwareVersion = this.deviceInfo.getSavedFirmwareVersion();
        return request;
    }

    /**
     * State 0 changes nothing, and state 3 updates only the debug text, so the views set for state
     * 2 stay. Each other state shows exactly one of the pairing, scanning, paired and error views,
     * and an unknown state only logs a warning.
     */
    public final void updateViews() {
        // 8 is View.GONE and 0 is View.VISIBLE.
        int i = 8;
        switch (this.state) {
            case 0:
                break;
            case 1:
                // With no remotes yet, the pairing view is gone, the scanning view is visible and
                // the spinner animates; the first entry flips this.
                View findViewById = findViewById(LayoutIds.pairingView);
                if (this.remotes.isEmpty()) {
                    i = 8;
                } else {
                    i = 0;
                }
                findViewById.setVisibility(i);
                findViewById(LayoutIds.scanningView).setVisibility(this.remotes.isEmpty() ? 0 : 8);
                View findViewById2 = findViewById(LayoutIds.spinner);
                if (!this.remotes.isEmpty()) {
                    findViewById2.clearAnimation();
                } else if (findViewById2.getAnimation() != this.spinnerAnimation) {
                    findViewById2.setAnimation(this.spinnerAnimation);
                }
                findViewById(LayoutIds.pairedView).setVisibility(View.GONE);
                findViewById(LayoutIds.errorView).setVisibility(View.GONE);
                int size = this.remotes.size();
                showDebugInfo(new StringBuilder(31).append("Scanning... [").append(size).append(" found]").toString());
                return;
            case 2:
                findViewById(LayoutIds.pairingView).setVisibility(View.VISIBLE);
                findViewById(LayoutIds.scanningView).setVisibility(View.GONE);
                findViewById(LayoutIds.spinner).clearAnimation();
                findViewById(LayoutIds.pairedView).setVisibility(View.GONE);
                findViewById(LayoutIds.errorView).setVisibility(View.GONE);
                String valueOf = String.valueOf(this.pairedDevice);
                showDebugInfo(new StringBuilder(valueOf.length() + 9).append("Pairing: ").append(valueOf).toString());
                return;
            case 3:
                String valueOf2 = String.valueOf(this.pairedDevice);
                showDebugInfo(new StringBuilder(valueOf2.length() + 12).append("Connecting: ").append(valueOf2).toString());
                return;
            case 4:
                findViewById(LayoutIds.pairingView).setVisibility(View.GONE);
                findViewById(LayoutIds.scanningView).setVisibility(View.GONE);
                findViewById(LayoutIds.spinner).clearAnimation();
                findViewById(LayoutIds.pairedView).setVisibility(View.VISIBLE);
                findViewById(LayoutIds.errorView).setVisibility(View.GONE);
                String valueOf3 = String.valueOf(this.pairedDevice);
                showDebugInfo(new StringBuilder(valueOf3.length() + 8).append("Paired: ").append(valueOf3).toString());
                return;
            case 5:
                findViewById(LayoutIds.pairingView).setVisibility(View.GONE);
                findViewById(LayoutIds.scanningView).setVisibility(View.GONE);
                findViewById(LayoutIds.spinner).clearAnimation();
                findViewById(LayoutIds.pairedView).setVisibility(View.GONE);
                findViewById(LayoutIds.errorView).setVisibility(View.VISIBLE);
                return;
            default:
                Log.w(logTag, new StringBuilder(26).append("Invalid state: ").append(this.state).toString());
                showDebugInfo("");
                return;
        }
    }

    /**
     * Empty and without a super call, so the back key does not close the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Declining to turn Bluetooth on ends pairing; else the next onResume would ask again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode != RESULT_OK) {
            finish();
        }
    }

    /**
     * Keeps any app, settings, adapter or scanner factory already assigned before onCreate and
     * creates defaults only for null ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BluetoothAdapter bluetoothAdapter;
        ControllerDriverFactory controllerDriverFactory;
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        VrCoreApplication vrCoreApplication;
        if (this.app != null) {
            vrCoreApplication = this.app;
        } else {
            vrCoreApplication = VrCoreApplication.fromActivity(this);
        }
        this.app = vrCoreApplication;
        this.eventLogger = this.app.preferenceManager;
        SettingsStore daydreamSettings;
        if (this.deviceInfo != null) {
            daydreamSettings = this.deviceInfo;
        } else {
            daydreamSettings = new SettingsStore(this);
        }
        this.deviceInfo = daydreamSettings;
        if (this.bluetoothAdapter != null) {
            bluetoothAdapter = this.bluetoothAdapter;
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        this.bluetoothAdapter = bluetoothAdapter;
        if (this.scannerFactory != null) {
            controllerDriverFactory = this.scannerFactory;
        } else {
            controllerDriverFactory = new ControllerDriverFactory();
        }
        this.scannerFactory = controllerDriverFactory;
        setContentView(ColorResources.pairingLayout);
        this.debugText = (TextView) findViewById(LayoutIds.debugText);
        this.debugText.setVisibility(BuildFlags.isDogfoodBeta ? 0 : 8);
        showDebugInfo("Scanning...");
        // UNPAIR removes the bond of the saved controller, clears the saved identity and finishes;
        // with nothing saved it only warns.
        if (!(getIntent() == null || !"com.google.intent.action.vr.controller.UNPAIR".equals(getIntent().getAction()))) {
            String savedIdentity = this.deviceInfo.getSavedIdentity();
            if (savedIdentity == null) {
                Log.w(logTag, "No paired controller to unpair.");
            } else {
                unpairDevice(savedIdentity);
                this.deviceInfo.saveIdentity(null, null);
                String valueOf = String.valueOf(savedIdentity);
                valueOf.length();
                valueOf.length();
            }
            finish();
        }
        // Keeps the screen on while this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // No enter animation for this activity.
        overridePendingTransition(0, 0);
        this.spinnerAnimation = AnimationUtils.loadAnimation(this, PackageUris.spinnerRotation);
        findViewById(LayoutIds.retryButton).setOnClickListener(new PairingRetryClickListener(this));
        // For PAIR_DON, corner taps on the root view feed the settings gesture listener; a missing
        // root view is logged and setup stops there.
        if ("com.google.intent.action.vr.controller.PAIR_DON".equals(getIntent().getAction())) {
            View findViewById = findViewById(LayoutIds.rootView);
            if (findViewById == null) {
                Log.e(logTag, "Can't enable corner tap detection: view missing.");
                return;
            }
            this.cornerTapDetector = new CornerTapDetector(findViewById);
            findViewById.setOnTouchListener(new SettingsGestureTouchListener(this));
        }
    }

    @Override
    protected void onPause() {
        // Unregisters only when onResume registered, which it skips when Bluetooth is off.
        if (this.receiverRegistered) {
            unregisterReceiver(this.bondReceiver);
            this.receiverRegistered = false;
        }
        // Back to state 0, so updateViews does nothing until the next scan starts.
        this.state = 0;
        for (BleScanner bleScanner : this.scanners) {
            bleScanner.detachCallback();
        }
        this.scanners.clear();
        if (this.connectionHandle != null) {
            this.connectionHandle.release();
            this.connectionHandle = null;
        }
        super.onPause();
    }

    /**
     * An unknown action only logs a warning. Skip setup with PAIR_DON finishes, a missing adapter
     * shows a debug error, and disabled Bluetooth asks the user to enable it. Only the last branch
     * takes the lock, registers the receiver and scans.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!("com.google.intent.action.vr.controller.PAIR_NEW".equals(getIntent().getAction()) || "com.google.intent.action.vr.controller.PAIR_DON".equals(getIntent().getAction()) || "com.google.intent.action.vr.controller.UNPAIR".equals(getIntent().getAction()))) {
            String str = logTag;
            String valueOf = String.valueOf(getIntent().getAction());
            Log.w(str, valueOf.length() != 0 ? "PairingActivity has unknown Intent action: ".concat(valueOf) : new String("PairingActivity has unknown Intent action: "));
        }
        if (this.deviceInfo.shouldSkipSetup() && "com.google.intent.action.vr.controller.PAIR_DON".equals(getIntent().getAction())) {
            Log.w(logTag, "Finishing because Skip DON is on.");
            finish();
        } else if (this.bluetoothAdapter == null) {
            Log.e(logTag, "Device does not support Bluetooth.");
            showDebugInfo("Error: no bluetooth support.");
        } else if (!this.bluetoothAdapter.isEnabled()) {
            // No lock or receiver here; when the user enables Bluetooth this activity resumes
            // again and takes the last branch, and refusal is handled in onActivityResult.
            startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), REQUEST_ENABLE_BT);
        } else {
            this.connectionHandle = this.app.otaController.acquireLock("PairingActivity");
            registerReceiver(this.bondReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
            this.receiverRegistered = true;
            startScanning();
        }
    }

    /**
     * Resets the start time, paired device and results, and logs event 7058 before starting.
     * Scanning counts as started if any scanner returns 0; when none does, including when no
     * scanner could be created, it raises error 100.
     */
    public final void startScanning() {
        this.startTime = SystemClock.elapsedRealtime();
        ControllerEvent newRequest = newRequest();
        eventLogger.logEvent(7058, newRequest);
        this.state = 1;
        this.pairedDevice = null;
        this.remotes.clear();
        updateViews();
        boolean scanningStarted = false;
        for (String scannerName : ControllerDriverFactory.getScannerNames()) {
            BleScanner createScanner = ControllerDriverFactory.createScanner(this, scannerName);
            if (createScanner != null) {
                this.scanners.add(createScanner);
                int result = createScanner.startScanning2(new ScanResultListener(this, scannerName));
                if (result == 0) {
                    scanningStarted = true;
                } else {
                    Log.w(logTag, new StringBuilder(44).append("Failed to start scanning, error #").append(result).toString());
                }
            }
        }
        if (!scanningStarted) {
            onPairingError(100);
        }
    }

    /**
     * Calls BluetoothDevice's hidden removeBond method by reflection. Any Throwable, such as a
     * malformed address from getRemoteDevice, a missing method or a failed call, is logged as a
     * warning and not rethrown.
     */
    private void unpairDevice(String mac) {
        BluetoothDevice remoteDevice;
        String valueOf = String.valueOf(mac);
        valueOf.length();
        valueOf.length();
        try {
            remoteDevice = this.bluetoothAdapter.getRemoteDevice(mac);
            remoteDevice.getClass().getMethod("removeBond", new Class[0]).invoke(remoteDevice, new Object[0]);
        } catch (Throwable e) {
            Log.w(logTag, "Failed to unbond.", e);
        }
    }
}
