/*
 * Runs as an Android bound service that takes controller callbacks and forwards the results to
 * remote listeners that clients register. State changes and maintenance changes are posted to a
 * private work thread, and onCreate, onDestroy, timeouts and onBind/onRebind run on the main
 * thread. Each controller update is handled in order: home, volume and debug-dump presses, then
 * the one-shot recenter rotation, then rewriting every orientation quaternion into start space,
 * then delivery to each enabled listener. The shared listeners map is locked for every pass over
 * it, and a listener whose remote call throws RemoteException is removed. A listener is enabled
 * only when its owner uid owns the active VR component's package. While VR mode is off and no
 * client is bound, a timeout runnable is kept scheduled.
 */
package com.google.vr.vrcore.controller;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.ControllerEvent;
import unnamed.ControllerInfo;
import unnamed.ControllerStatus;
import unnamed.ControllerDeviceInfo;
import unnamed.MaintenanceLockManager;
import unnamed.MaintenanceListener;
import unnamed.VrSessionController;
import unnamed.ServiceBinder;
import unnamed.BuildFlags;
import unnamed.EmulatorClient;
import unnamed.EmulatorNetworkThread;
import unnamed.ControllerManager;
import unnamed.ControllerListener;
import unnamed.MaintenanceModeRunnable;
import unnamed.ControllerStateRunnable;
import unnamed.ClearErrorRunnable;
import unnamed.ServiceStartRunnable;
import unnamed.ServiceDeadlineRunnable;
import unnamed.ControllerServiceStub;
import unnamed.ServiceShutdownRunnable;
import unnamed.ServiceAcquireRunnable;
import unnamed.ServiceReleaseRunnable;
import unnamed.ControllerManagerFactory;
import unnamed.DeviceConfigState;
import unnamed.RecenterChoreographer;
import unnamed.ServiceLauncher;
import unnamed.VrModeListener;
import unnamed.ButtonEvent;
import unnamed.ControllerUpdate;
import unnamed.OrientationEvent;
import unnamed.ControllerServiceListener;
import unnamed.ServiceStubBase;
import unnamed.PackageLogClient;
import unnamed.SettingsStore;
import unnamed.ContextHelper;
import unnamed.DimenResources;
import unnamed.DebugOrientationInfo;
import unnamed.ControllerOptions;

public class ControllerService extends Service implements MaintenanceListener, ControllerListener {

    public static final String TAG = ControllerService.class.getSimpleName();
    /**
     * Pitch limit for recentering, about 1.047 rad. A pose whose forward vector is tilted further
     * up or down than this is refused.
     */
    private static final double MAX_PITCH_RADIANS = Math.toRadians(60);
    /**
     * Maps a registration id to that listener's remote callback, owner uid, API version, options
     * and enabled flag. The synchronized wrapper locks only single calls, so every loop over
     * entrySet here runs inside synchronized (listeners), as Collections.synchronizedMap requires
     * for iteration.
     */
    public final Map<String, DeviceConfigState> listeners =
            Collections.synchronizedMap(new HashMap<String, DeviceConfigState>());
    private final Runnable timeoutRunnable;
    public final Runnable delayedRecenterTask;
    public Handler mainHandler;
    public Handler workHandler;
    /**
     * Elapsed-realtime deadline that updateTimeoutScheduling measures against. The initial -1
     * gives a negative remaining time, which is clamped up to 5000 ms.
     */
    public volatile long timeoutDeadline = -1;
    public ComponentName activeVrComponent;
    public boolean vrModeEnabled;
    public int numBoundClients;
    public ControllerManager controllerManager;
    public VrCoreApplication vrCoreApplication;
    public boolean managerDisabled;
    public boolean timeoutScheduled;
    public boolean serviceStopRequested;
    public long lastRecenterTimeMillis;
    private ComponentName selfComponent;
    private HandlerThread workThread;
    /**
     * Last state set by setControllerState. refreshListenerPackages sends it to a listener when
     * that listener becomes enabled.
     */
    private int controllerState = 0;
    /**
     * Elapsed-realtime of the last home press. While it is -1, a release with no press before it
     * always measures as held far longer than 500 ms, so it triggers nothing.
     */
    private long homeButtonDownTime = -1;
    private ContextHelper volumeController;
    private PackageLogClient analytics;
    private SettingsStore deviceInfo;
    /**
     * Quaternion in x, y, z, w order, starting as the identity. onControllerUpdate reads it under
     * the gestureHandler lock and uses only elements 1 and 3.
     */
    public float[] sensorToStartSpaceRotation = {0, 0, 0, 1};
    private VrModeListener maintenanceListener;
    private ServiceBinder vrRegistry;

    /**
     * Read and cleared inside synchronized (gestureHandler). The first update that carries at
     * least one orientation event consumes it, whether or not the recenter succeeds.
     */
    public boolean recenterPending = false;
    private final RecenterChoreographer gestureHandler = new RecenterChoreographer(this);
    /**
     * Elapsed-realtime when the debug button went down, or -1 when no press is being timed.
     */
    private long debugDumpStartTime = -1;
    private final DebugOrientationInfo debugOrientationInfo = new DebugOrientationInfo();
    private final Runnable vrLaunchListener;
    private ControllerManagerFactory managerFactory;
    public ServiceLauncher serviceStarter;
    private ServiceStubBase binder;

    /**
     * Builds the runnables and the binder stub against this instance. The handlers they are later
     * posted to exist only after onCreate.
     */
    public ControllerService() {
        serviceStarter = new ServiceLauncher(this);
        managerFactory = new ControllerManagerFactory(this);
        delayedRecenterTask = new ClearErrorRunnable(this);
        timeoutRunnable = new ServiceStartRunnable(this);
        vrLaunchListener = new ServiceDeadlineRunnable(this);
        binder = new ControllerServiceStub(this);
    }

    /**
     * Sends the state to one remote callback with 0 as the first argument. It returns false only
     * when the call throws RemoteException, which the callers treat as a dead listener to remove.
     */
    private static boolean safeSetState(int controllerState, ControllerServiceListener callback) {
        try {
            callback.onState(0, controllerState);
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Only gives the remote caller's uid while a binder transaction is being handled. On other
     * threads it returns this process's own uid.
     */
    public static int getCallerUid() {
        return Binder.getCallingUid();
    }

    /**
     * Starts the service explicitly with an Intent, so it can outlive its bindings. It then posts
     * ServiceAcquireRunnable, so that runnable always runs on the work thread.
     */
    private void ensureStarted() {
        serviceStarter.startControllerService(new Intent(this, ControllerService.class));
        workHandler.post(new ServiceAcquireRunnable(this));
    }

    private final void dumpDebugState() {
        final String componentName = String.valueOf(activeVrComponent);
        new StringBuilder(componentName.length() + 19).append("activeVrComponent: ").append(
                componentName);
        new StringBuilder(20).append("vrModeEnabled: ").append(vrModeEnabled);
        new StringBuilder(28).append("numBoundClients: ").append(numBoundClients);
        final String emulatorClient1 = String.valueOf(DimenResources.stateToString(controllerState));
        new StringBuilder(emulatorClient1.length() != 0 ? "controllerState: ".concat(emulatorClient1)
                : new String("controllerState: "));
        final String emulatorClient2 = String.valueOf(Arrays.toString(sensorToStartSpaceRotation));
        new StringBuilder(
                emulatorClient2.length() != 0 ? "sensorToStartSpaceRotation: ".concat(emulatorClient2)
                        : new String("sensorToStartSpaceRotation: "));
        new StringBuilder(27).append("serviceStopRequested: ").append(serviceStopRequested);
        new StringBuilder(24).append("listeners (").append(listeners.size()).append("):");
        // Holds the map lock while iterating, and for each entry looks up the packages of its
        // owner uid, which may be null.
        synchronized (listeners) {
            for (final Map.Entry<String, DeviceConfigState> listener : listeners.entrySet()) {
                final String key = listener.getKey();
                final String value = String.valueOf(listener.getValue());
                new StringBuilder(String.valueOf(key).length() + 8 + value.length()).append("  * ").append(key)
                        .append(" -> ").append(value);
                final String[] packages =
                        getPackageManager().getPackagesForUid(listener.getValue().ownerUid);
                if (packages != null) {
                    for (final String packageName : packages) {
                        final String packageText = String.valueOf(packageName);
                        new StringBuilder(packageText.length() != 0 ? "    owns package: ".concat(packageText)
                                : new String("    owns package: "));
                    }
                }
            }
        }
        new StringBuilder(49).append("SystemClock.elapsedRealtime: ")
                .append(SystemClock.elapsedRealtime());
        new StringBuilder(46).append("System.currentTimeMillis: ").append(System.currentTimeMillis());
        new StringBuilder(46).append("SystemClock.uptimeMillis: ").append(SystemClock.uptimeMillis());
        final String debugLastOrientationInfo = String.valueOf(debugOrientationInfo);
        new StringBuilder(debugLastOrientationInfo.length() + 26)
                .append("debugLastOrientationInfo: ").append(debugLastOrientationInfo);
        // Reads the field once into a local, so the null check and every later read use the same
        // manager instance.
        final ControllerManager controllerManager = this.controllerManager;
        if (controllerManager != null) {
            final int state = controllerManager.state;
            Object stateName = null;
            // Maps manager states -1 to 3 to names. Any other value becomes "[UNKNOWN MANAGER
            // STATE: n]".
            switch (state) {
            case -1:
                stateName = "STATE_UNINITIALIZED";
                break;
            case 0:
                stateName = "STATE_PREPARING";
                break;
            case 1:
                stateName = "STATE_ACTIVE";
                break;
            case 2:
                stateName = "STATE_ERROR";
                break;
            case 3:
                stateName = "STATE_DISPOSED";
                break;
            default:
                stateName = new StringBuilder(36).append("[UNKNOWN MANAGER STATE: ").append(state).append("]")
                        .toString();
                break;
            }
            final String stateText = String.valueOf(stateName);
            new StringBuilder("  ".length() + 7 + stateText.length()).append("  ")
                    .append("state: ").append(stateText);
            final String emulatorAddress = controllerManager.emulatorAddress;
            new StringBuilder("  ".length() + 23 + String.valueOf(emulatorAddress).length()).append("  ")
                    .append("emulatorServerAddress: ").append(emulatorAddress);
            String.valueOf("  ").concat("emulatorClient:");
            if (controllerManager.emulatorClient != null) {
                final EmulatorClient emulatorClient3 = controllerManager.emulatorClient;
                final String indent = String.valueOf("  ").concat("  ");
                final int clientState = emulatorClient3.state;
                Object clientStateName = null;
                switch (clientState) {
                case 0:
                    clientStateName = "STATE_STOPPED";
                    break;
                case 1:
                    clientStateName = "STATE_RUNNING";
                    break;
                case 2:
                    clientStateName = "STATE_STOPPING";
                    break;
                default:
                    clientStateName = new StringBuilder(26).append("Unknown state: ").append(clientState).toString();
                    break;
                }
                final String clientStateText = String.valueOf(clientStateName);
                new StringBuilder(indent.length() + 7 + clientStateText.length()).append(indent).append("state: ")
                        .append(clientStateText);
                String.valueOf(indent).concat("networkThread:");
                if (emulatorClient3.networkThread != null) {
                    final EmulatorNetworkThread networkThread =
                            emulatorClient3.networkThread;
                    final String innerIndent = String.valueOf(indent).concat(" ");
                    new StringBuilder(innerIndent.length() + 16).append(innerIndent).append("connected: ")
                            .append(networkThread.connected);
                    new StringBuilder(innerIndent.length() + 31).append(innerIndent).append("invalidPacketCount: ")
                            .append(networkThread.invalidPacketCount);
                } else {
                    final String prefix = String.valueOf(indent);
                    new StringBuilder(prefix.length() + 6).append(prefix).append("  (null)");
                }
                new StringBuilder(indent.length() + 43).append(indent)
                        .append("lastConnectionAttempt: ").append(emulatorClient3.lastConnectionAttempt);
            } else {
                final String prefix = String.valueOf("  ");
                new StringBuilder(prefix.length() + 6).append(prefix).append("  null");
            }
            String.valueOf("  ").concat("activeDriver:");
            // Hands the dump tag and a four-space indent to the active driver.
            if (controllerManager.driver != null) {
                controllerManager.driver.dump("CONTROLLER_DEBUG_DUMP", String.valueOf("  ")
                        .concat("  "));
            } else {
                final String prefix = String.valueOf("  ");
                new StringBuilder(prefix.length() + 6).append(prefix).append("  null");
            }
        }
        new SettingsStore(this).dumpSettings("CONTROLLER_DEBUG_DUMP", "  ");
    }

    /**
     * Builds the key "uid:pid:suffix" from the current binder caller. For example, uid 10123, pid
     * 4567 and "abc" give "10123:4567:abc". Locale.US keeps the digits ASCII.
     */
    public final String makeCallerKey(final String format) {
        return String.format(Locale.US, "%d:%d:%s", Binder.getCallingUid(),
                Binder.getCallingPid(), format);
    }

    @Override
    public final void onReset() {
        workHandler.removeCallbacks(delayedRecenterTask);
        workHandler.postDelayed(delayedRecenterTask, 5000L);
    }

    /**
     * Must run on the work thread. It stores the state and pushes it only to enabled listeners,
     * removing through the iterator any that fail, which is safe during iteration.
     */
    public final void setControllerState(final int controllerState) {
        checkWorkThread();
        this.controllerState = controllerState;
        synchronized (listeners) {
            final Iterator<Map.Entry<String, DeviceConfigState>> iterator =
                    listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                final DeviceConfigState deviceConfigState = iterator.next().getValue();
                if (deviceConfigState.enabled && !safeSetState(this.controllerState, deviceConfigState.settings)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * May arrive off the work thread, so the state update itself is posted to the work thread. The
     * gesture reset and the stored controllerInfo happen at once. controllerInfo is kept only for
     * state 3 and cleared for every other state.
     */
    @Override
    public final void onStateChanged(final int state, final ControllerDeviceInfo controllerInfo) {
        workHandler.post(new ControllerStateRunnable(this, state));
        if (state != 3) {
            gestureHandler.reset();
        }
        this.vrCoreApplication.otaController.controllerInfo =
                (state != 3) ? null : controllerInfo;
    }

    /**
     * Mutates the update in place. Its orientation events are rewritten into start space before
     * any listener sees them. The button handling below is skipped while the active component
     * inhibits system buttons, but rotation and delivery still happen.
     */
    @Override
    public final void onControllerUpdate(final ControllerUpdate update) {
        final ComponentName componentName = this.activeVrComponent;
        // The home and volume buttons are handled only when the active VR component does not
        // inhibit the system buttons.
        if (!this.vrCoreApplication.packageMonitor.getInhibitSystemButtons(componentName)) {
            for (int i = 0; i < update.buttonEventCount; ++i) {
                final ButtonEvent buttonEvent = update.getButtonEvent(i);
                // Button 2 is the home button. It is honoured only in VR mode and while a
                // daydreamManager exists.
                if (buttonEvent.button == 2) {
                    if (!this.vrModeEnabled) {
                        Log.w(TAG, "Not in VR mode. Ignoring Home button.");
                    } else {
                        final long elapsedRealtime = getElapsedRealtime();
                        final VrSessionController daydreamManager = this.vrCoreApplication.daydreamManager;
                        if (daydreamManager == null) {
                            Log.w(TAG, "No DaydreamManager active. Ignoring Home button.");
                        }
                        else {
                            // A press records its time and starts the delayed gesture. A release
                            // always cancels the gesture before the hold time is measured.
                            if (buttonEvent.down) {
                                this.homeButtonDownTime = elapsedRealtime;
                                gestureHandler.startDelayed();
                            }
                            if (!buttonEvent.down) {
                                gestureHandler.reset();
                                // Hold time picks the action. Released after 200 ms it calls
                                // start() on daydreamManager. Released after 400 ms it calls
                                // gestureHandler.start(). Released after 500 ms or more it does
                                // nothing more.
                                if (elapsedRealtime - this.homeButtonDownTime < 300L) {
                                    daydreamManager.start();
                                }
                                else if (elapsedRealtime - this.homeButtonDownTime < 500L) {
                                    gestureHandler.start();
                                }
                            }
                        }
                    }
                }
                // Buttons 5 and 6 act only on press. 5 raises the volume and 6 lowers it.
                if (buttonEvent.button == 6 || buttonEvent.button == 5) {
                    if (!vrModeEnabled) {
                        Log.w(TAG, "Not in VR mode. Ignoring volume button.");
                    } else if (buttonEvent.down) {
                        switch (buttonEvent.button) {
                        case 5:
                            this.volumeController.raiseVolume();
                            break;
                        case 6: {
                            // Lower the music stream by one step and mute it once it reaches zero.
                            final ContextHelper volumeController = this.volumeController;
                            if (!volumeController.audioManager.isStreamMute(3)) {
                                volumeController.audioManager.adjustStreamVolume(3, -1, 0);
                                if (volumeController.getVolume() == 0) {
                                    // -100 is AudioManager.ADJUST_MUTE.
                                    volumeController.audioManager.adjustStreamVolume(3, -100, 0);
                                }
                            }
                            break;
                        }
                        default:
                            break;
                        }
                    }
                }
            }
        }
        final float[] sensorToStartSpaceRotation;
        // The pending flag, the recenter pose and the rotation reference are read under the same
        // lock gestureHandler is synchronized on. This keeps them consistent with its updates.
        synchronized (gestureHandler) {
            Label_1117: {
                // Only the first orientation event of the update is used for the recenter.
                if (this.recenterPending && update.orientationEventCount > 0) {
                    this.recenterPending = false;
                    final OrientationEvent orientationEvent = update.getOrientationEvent(0);
                    // Rotates the unit vector (0, 0, -1) by the event quaternion. forwardZ uses
                    // -w²+x²+y²-z², which equals 2x²+2y²-1 only for a unit quaternion. The
                    // identity quaternion gives forward = (0, 0, -1).
                    final float forwardX = -2.0f * (orientationEvent.x * orientationEvent.z +
                            orientationEvent.w * orientationEvent.y);
                    final float forwardY = 2.0f * (orientationEvent.w * orientationEvent.x -
                            orientationEvent.y * orientationEvent.z);
                    final float forwardZ = -orientationEvent.w * orientationEvent.w + orientationEvent.x *
                            orientationEvent.x + orientationEvent.y * orientationEvent.y -
                            orientationEvent.z * orientationEvent.z;
                    // Yaw-only rotation; recentering is refused when the controller is pitched too far.
                    float[] computePitchInsensitiveRotation;
                    // asin(forwardY) is the pitch. For example, forwardY = 0.9 gives about 64°,
                    // which exceeds the limit, so no rotation is built.
                    if (Math.abs(Math.asin(forwardY)) > MAX_PITCH_RADIANS) {
                        computePitchInsensitiveRotation =
                                null;
                    }
                    else {
                        // Yaw about the vertical axis. Forward (-1, 0, 0) gives atan2(1, 0) = π/2,
                        // so the output is (0, -0.7071, 0, 0.7071), a -90° turn about Y. Forward
                        // (0, 0, -1) gives the identity.
                        final double atan2 = Math.atan2(-forwardX, -forwardZ);
                        computePitchInsensitiveRotation = new float[4];
                        computePitchInsensitiveRotation[0] = 0.0f;
                        computePitchInsensitiveRotation[1] = (float) -Math.sin(atan2 / 2.0);
                        computePitchInsensitiveRotation[2] = 0.0f;
                        computePitchInsensitiveRotation[3] = (float) Math.cos(atan2 / 2.0);
                        final String format = "computeRecenterRotation: in(%f, %f, %f, %f), out(%f, %f, %f, %f), yaw = %f, <%f, %f, %f>";
                        final Object[] formatArgs = new Object[12];
                        formatArgs[0] = orientationEvent.x;
                        formatArgs[1] = orientationEvent.y;
                        formatArgs[2] = orientationEvent.z;
                        formatArgs[3] = orientationEvent.w;
                        formatArgs[4] = computePitchInsensitiveRotation[0];
                        formatArgs[5] = computePitchInsensitiveRotation[1];
                        formatArgs[6] = computePitchInsensitiveRotation[2];
                        formatArgs[7] = computePitchInsensitiveRotation[3];
                        formatArgs[8] = Math.toDegrees(atan2);
                        formatArgs[9] = forwardX;
                        formatArgs[10] = forwardY;
                        formatArgs[11] = forwardZ;
                        String.format(format, formatArgs);
                    }
                    // A valid rotation is handed to gestureHandler with the pose it came from. An
                    // invalid pose cancels the gesture and logs a warning.
                    if (computePitchInsensitiveRotation != null) {
                        gestureHandler.setPendingRotation(computePitchInsensitiveRotation, update.getOrientationEvent(0));
                        break Label_1117;
                    }
                    gestureHandler.reset();
                    Log.w(TAG, "Recenter failed. Invalid pose.");
                }
            }
            // Takes the array reference inside the lock. The loop below then uses one rotation for
            // the whole update, even if the field is replaced meanwhile.
            sensorToStartSpaceRotation = this.sensorToStartSpaceRotation;
        }
        // Left-multiplies each event quaternion q by r = (0, r1, 0, r3), a Hamilton product
        // written out without r's x and z terms. With the default identity (0, 0, 0, 1), every
        // event comes out unchanged.
        for (int j = 0; j < update.orientationEventCount; ++j) {
            final OrientationEvent orientationEvent2 = update.getOrientationEvent(j);
            final float rotatedX = sensorToStartSpaceRotation[1] * orientationEvent2.z +
                    sensorToStartSpaceRotation[3] * orientationEvent2.x;
            final float rotatedY = sensorToStartSpaceRotation[1] * orientationEvent2.w +
                    sensorToStartSpaceRotation[3] * orientationEvent2.y;
            final float rotatedZ = -sensorToStartSpaceRotation[1] * orientationEvent2.x +
                    sensorToStartSpaceRotation[3] * orientationEvent2.z;
            final float rotatedW = -sensorToStartSpaceRotation[1] * orientationEvent2.y +
                    sensorToStartSpaceRotation[3] * orientationEvent2.w;
            // In dogfood builds, keeps the latest raw and rotated quaternion with sample and
            // record times, under its own lock so a dump reads a consistent snapshot.
            if (BuildFlags.isDogfoodFlag) {
                synchronized (this.debugOrientationInfo) {
                    this.debugOrientationInfo.rawX = orientationEvent2.x;
                    this.debugOrientationInfo.rawY = orientationEvent2.y;
                    this.debugOrientationInfo.rawZ = orientationEvent2.z;
                    this.debugOrientationInfo.rawW = orientationEvent2.w;
                    this.debugOrientationInfo.x = rotatedX;
                    this.debugOrientationInfo.y = rotatedY;
                    this.debugOrientationInfo.z = rotatedZ;
                    this.debugOrientationInfo.w = rotatedW;
                    this.debugOrientationInfo.sampleTime = orientationEvent2.timestampNanos;
                    this.debugOrientationInfo.recordTime =
                            getElapsedRealtime();
                }
            }
            // Overwrites the event only after the debug copy, so the raw values recorded above are
            // the unrotated ones.
            orientationEvent2.x = rotatedX;
            orientationEvent2.y = rotatedY;
            orientationEvent2.z = rotatedZ;
            orientationEvent2.w = rotatedW;
        }
        // In dogfood builds, button 3 held longer than 500 ms dumps debug state and then calls
        // destroy() on daydreamManager.
        if (BuildFlags.isDogfoodFlag) {
            for (int k = 0; k < update.buttonEventCount; ++k) {
                final ButtonEvent buttonEvent2 = update.getButtonEvent(k);
                if (buttonEvent2.button == 3) {
                    if (buttonEvent2.down) {
                        debugDumpStartTime = getElapsedRealtime();
                    }
                    else {
                        // A release with no timed press, where the field is -1 or 0, is skipped.
                        // Resetting the field to -1 below makes each press fire at most once.
                        if (this.debugDumpStartTime <= 0L) {
                            continue;
                        }
                        final long elapsedRealtime2 = getElapsedRealtime();
                        final long debugDumpStartTime = this.debugDumpStartTime;
                        this.debugDumpStartTime = -1L;
                        // The hold must be strictly over 500 ms. A 500 ms hold does nothing, and a
                        // 600 ms hold dumps.
                        if (elapsedRealtime2 - debugDumpStartTime <= 500L) {
                            continue;
                        }
                        dumpDebugState();
                        final VrSessionController daydreamManager2 =
                                this.vrCoreApplication.daydreamManager;
                        if (daydreamManager2 == null) {
                            Log.w(TAG, "No DaydreamManager active. Can't dump debug data.");
                        } else {
                            daydreamManager2.destroy();
                        }
                    }
                }
            }
        }
        // Delivers to enabled listeners only. Disabled ones stay registered but get nothing.
        synchronized (this.listeners) {
            final Iterator<Map.Entry<String, DeviceConfigState>> iterator =
                    this.listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                final DeviceConfigState deviceConfigState2 = iterator.next().getValue();
                if (deviceConfigState2.enabled) {
                    boolean delivered = false;
                    Label_1834: {
                        try {
                            // Clients at API version 4 or above get the whole update in one call.
                            // Older clients get separate calls in the order button states, button
                            // events, touches, orientations, gestures.
                            if (deviceConfigState2.targetApiVersion >= 4) {
                                deviceConfigState2.settings.onControllerUpdate(update);
                                delivered = true;
                                break Label_1834;
                            }
                            // Older clients receive each event separately.
                            for (int i = 0; i < update.buttonStateCount; ++i) {
                                deviceConfigState2.settings.onButton(update.getButtonState(i));
                            }
                            for (int i = 0; i < update.buttonEventCount; ++i) {
                                deviceConfigState2.settings.onButtonRelease(update.getButtonEvent(i));
                            }
                            for (int i = 0; i < update.touchEventCount; ++i) {
                                deviceConfigState2.settings.onTouch(update.getTouchEvent(i));
                            }
                            for (int i = 0; i < update.orientationEventCount; ++i) {
                                deviceConfigState2.settings.onOrientation(update.getOrientationEvent(i));
                            }
                            for (int i = 0; i < update.gestureEventCount; ++i) {
                                deviceConfigState2.settings.onGesture(update.getGestureEvent(i));
                            }
                            delivered = true;
                        }
                        catch (RemoteException ex) {
                            delivered = false;
                        }
                    }
                    // If a RemoteException interrupts an older client midway, the calls already
                    // made stand, and the listener is still removed.
                    if (delivered) {
                        continue;
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Sends the recenter pose to enabled listeners at API version 10 or above, and logs a warning
     * for older ones. It then logs analytics event 7060 with the saved firmware version.
     */
    public final void reportRecentering(final OrientationEvent orientationEvent) {
        synchronized (this.listeners) {
            final Iterator<Map.Entry<String, DeviceConfigState>> iterator =
                    this.listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                final DeviceConfigState deviceConfigState = iterator.next().getValue();
                if (deviceConfigState.enabled) {
                    // Listeners below version 10 are skipped with a warning but are not removed.
                    if (deviceConfigState.targetApiVersion < 10) {
                        final String tag = TAG;
                        final String value = String.valueOf("Could not report recentering. Minimum API version required: ");
                        final StringBuilder stringBuilder = new StringBuilder(value.length() + 11);
                        stringBuilder.append(value).append(10).append(". Client API version: ");
                        stringBuilder.append(deviceConfigState.targetApiVersion);
                        Log.w(tag, stringBuilder.toString());
                    }
                    else {
                        try {
                            deviceConfigState.settings.onRecenter(orientationEvent);
                        }
                        catch (RemoteException ex) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        final ControllerEvent controllerEvent = new ControllerEvent();
        controllerEvent.controllerInfo = new ControllerInfo();
        controllerEvent.controllerInfo.status = new ControllerStatus();
        controllerEvent.controllerInfo.status.firmwareVersion = this.deviceInfo.getSavedFirmwareVersion();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Milliseconds since the previous recenter. lastRecenterTimeMillis starts at 0 in
        // onCreate, so the first value is the time since boot.
        controllerEvent.longValue = elapsedRealtime - this.lastRecenterTimeMillis;
        this.lastRecenterTimeMillis = elapsedRealtime;
        this.analytics.logEvent(7060, controllerEvent);
    }

    /**
     * Forwards the reported value to otaController.setBatteryLevel.
     */
    @Override
    public final void onErrorCode(final Integer value) {
        final String value2 = String.valueOf(value);
        new StringBuilder(value2.length() + 34).append("Controller battery level changed: ")
                .append(value2);
        this.vrCoreApplication.otaController.setBatteryLevel(value);
    }

    /**
     * Must run on the work thread. The listener's version and options are read through remote
     * calls, and a RemoteException from either leaves the listener unregistered and logs a
     * warning.
     */
    public final void registerListener(final String id, final ControllerServiceListener controllerServiceListener,
                                       final int uid) {
        checkWorkThread();
        final DeviceConfigState deviceConfigState = new DeviceConfigState();
        deviceConfigState.settings = controllerServiceListener;
        deviceConfigState.ownerUid = uid;
        try {
            deviceConfigState.targetApiVersion = controllerServiceListener.getVersion();
            // Options are requested only from version 2 on. Older or null results fall back to a
            // new default ControllerOptions, so options is never null once stored.
            if (deviceConfigState.targetApiVersion >= 2) {
                deviceConfigState.options = controllerServiceListener.getOptions();
            }
            if (deviceConfigState.options == null) {
                deviceConfigState.options = new ControllerOptions();
            }
            // put replaces any listener already stored under this id. The refresh then decides
            // whether it is enabled and sends it the matching state.
            this.listeners.put(id, deviceConfigState);
            this.refreshListenerPackages();
        }
        catch (RemoteException ex) {
            final String tag = TAG;
            final String value = String.valueOf(id);
            final String message;
            if (value.length() != 0) {
                message = "Attempted to register a dead listener, ID ".concat(value);
            }
            else {
                message = new String("Attempted to register a dead listener, ID ");
            }
            Log.w(tag, message);
        }
    }

    /**
     * Runs the maintenance change on the work thread through MaintenanceModeRunnable.
     */
    @Override
    public final void onMaintenanceChanged(final boolean inMaintenance) {
        this.workHandler.post(new MaintenanceModeRunnable(this, inMaintenance));
    }

    /**
     * Creates the manager only when none exists, the manager is not disabled, and at least one
     * client is bound. It passes the work thread's looper.
     */
    public final void startManagerIfNeeded() {
        if (this.controllerManager != null || this.managerDisabled) {
            return;
        }
        if (numBoundClients > 0) {
            this.controllerManager =
                    this.managerFactory.createManager(this, this, this.workHandler.getLooper());
        }
    }

    /**
     * Recomputes each listener's enabled flag from the packages owned by its uid, and notifies
     * only the listeners whose flag changes. A failed notification removes that listener.
     */
    public final void refreshListenerPackages() {
        synchronized (this.listeners) {
            final Iterator<Map.Entry<String, DeviceConfigState>> iterator =
                    this.listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                final DeviceConfigState deviceConfigState = iterator.next().getValue();
                final String[] packagesForUid =
                        this.getPackageManager().getPackagesForUid(deviceConfigState.ownerUid);
                // getPackagesForUid returns null for an unknown uid, which is treated as owning
                // no packages.
                final int length = packagesForUid != null ? packagesForUid.length : 0;
                boolean shouldEnable;
                Label_0331:
                {
                    Label_0322:
                    {
                        for (int i = 0; i < length; ++i) {
                            final String packageName = packagesForUid[i];
                            // In builds with the extra dogfood flag, owning this one package name
                            // enables the listener regardless of VR mode.
                            if (BuildFlags.isDogfoodExtra &&
                                    packageName.equals("com.googlecode.android_scripting")) {
                                shouldEnable = true;
                                break Label_0331;
                            }
                        }
                        // Otherwise the listener is enabled only in VR mode with a non-null active
                        // component whose package belongs to the uid. For example, uid packages
                        // {a, b} and active package b means enabled.
                        if (!this.vrModeEnabled || this.activeVrComponent == null) {
                            break Label_0322;
                        }
                        final String packageName = this.activeVrComponent.getPackageName();
                        if (packageName == null) {
                            break Label_0322;
                        }
                        for (int j = 0; j < length; ++j) {
                            if (packageName.equals(packagesForUid[j])) {
                                shouldEnable = true;
                                break Label_0331;
                            }
                        }
                    }
                    shouldEnable = false;
                }
                if (deviceConfigState.enabled == shouldEnable) {
                    continue;
                }
                deviceConfigState.enabled = shouldEnable;
                // Newly enabled listeners get the current controllerState. Newly disabled ones get
                // 0.
                int controllerState;
                if (deviceConfigState.enabled) {
                    controllerState = this.controllerState;
                }
                else {
                    controllerState = 0;
                }
                if (!safeSetState(controllerState, deviceConfigState.settings)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Keeps the timeout scheduled exactly while VR mode is off and no client is bound, and acts
     * only when that condition differs from timeoutScheduled.
     */
    public final void updateTimeoutScheduling() {
        final boolean b = !this.vrModeEnabled && this.numBoundClients <= 0;
        if (b == this.timeoutScheduled) {
            return;
        }
        if (b) {
            // The delay is the time left to timeoutDeadline, but never below 5000 ms. A deadline
            // 8000 ms away gives 8000. A past deadline, or the initial -1, gives 5000.
            final long max =
                    Math.max(this.timeoutDeadline - getElapsedRealtime(), 5000L);
            String.format("Scheduling timeout, %d ms", max);
            mainHandler.removeCallbacks(timeoutRunnable);
            mainHandler.postDelayed(timeoutRunnable, max);
            this.timeoutScheduled = true;
            return;
        }
        mainHandler.removeCallbacks(timeoutRunnable);
        this.timeoutScheduled = false;
    }

    /**
     * Compares the current thread's looper with the work handler's looper, and throws
     * IllegalStateException on any other thread.
     */
    public final void checkWorkThread() {
        if (Looper.myLooper() != this.workHandler.getLooper()) {
            throw new IllegalStateException("This must run on the ControllerService's work thread.");
        }
    }

    /**
     * Each bind starts the service and posts an acquire before returning the single shared binder
     * stub.
     */
    public IBinder onBind(final Intent intent) {
        this.ensureStarted();
        return binder;
    }

    /**
     * Runs on the main thread. Fields that already hold a value are kept, and only null ones are
     * created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        lastRecenterTimeMillis = 0L;
        vrRegistry = VrCoreApplication.fromService(this).componentManager;
        if (vrCoreApplication == null) {
            vrCoreApplication = VrCoreApplication.fromService(this);
        }
        if (deviceInfo == null) {
            deviceInfo = new SettingsStore(this);
        }
        analytics = vrCoreApplication.preferenceManager;
        selfComponent = new ComponentName(this, ControllerService.class.getName());
        // The no-argument Handler binds to the current thread's looper, here the main thread. It
        // must exist before updateTimeoutScheduling posts to it.
        mainHandler = new Handler();
        // At this point VR mode is off and no client is bound, so the idle timeout is scheduled
        // straight away.
        this.updateTimeoutScheduling();
        // Creates the work thread and its handler once. Every work-thread check and runnable post
        // later depends on this handler.
        if (workHandler == null) {
            workThread = new HandlerThread(ControllerService.class.getSimpleName() +
                    ":WorkThread");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        maintenanceListener = new VrModeListener(this);
        vrRegistry.addListener(selfComponent, maintenanceListener, true);
        volumeController = new ContextHelper(getApplicationContext());
        final MaintenanceLockManager otaController = vrCoreApplication.otaController;
        // Asserts the main thread before touching lockListeners. After registering, it immediately
        // posts the current maintenance state: true when any lock is active.
        MaintenanceLockManager.checkMainThread();
        otaController.lockListeners.add(this);
        this.onMaintenanceChanged(!otaController.activeLocks.isEmpty());
        final VrSessionController daydreamManager = vrCoreApplication.daydreamManager;
        if (daydreamManager != null) {
            daydreamManager.runOnMainThread(vrLaunchListener);
            return;
        }
        Log.w(TAG, "Could not register VR launch listener. No DaydreamManager.");
    }

    /**
     * Undoes onCreate's registrations, cancels the pending recenter and timeout runnables, then
     * blocks until the shutdown runnable's latch is counted down before stopping the work thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        final VrSessionController daydreamManager = vrCoreApplication.daydreamManager;
        if (daydreamManager != null) {
            // Passes vrLaunchListener, the same runnable registered in onCreate, back to
            // daydreamManager.
            daydreamManager.postDelayed(vrLaunchListener);
        }
        else {
            Log.w(TAG, "Could not unregister VR launch listener. No DaydreamManager.");
        }
        final MaintenanceLockManager otaController = vrCoreApplication.otaController;
        MaintenanceLockManager.checkMainThread();
        if (otaController.lockListeners.contains(this)) {
            otaController.lockListeners.remove(this);
        }
        else {
            final String tag = MaintenanceLockManager.TAG;
            final String value = String.valueOf(this);
            final StringBuilder stringBuilder = new StringBuilder(value.length() + 56);
            stringBuilder.append("Request to unregister unknown maintenance mode listener ");
            stringBuilder.append(value);
            Log.w(tag, stringBuilder.toString());
        }
        if (maintenanceListener != null) {
            maintenanceListener.close();
            vrRegistry.removeListener(selfComponent);
            maintenanceListener = null;
        }
        workHandler.removeCallbacks(delayedRecenterTask);
        mainHandler.removeCallbacks(timeoutRunnable);
        this.timeoutScheduled = false;
        // await blocks the main thread until the latch given to ServiceShutdownRunnable reaches
        // zero. An interrupt prints the stack trace and teardown continues.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        workHandler.post(new ServiceShutdownRunnable(this, countDownLatch));
        try {
            countDownLatch.await();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        if (workThread != null) {
            // quitSafely lets messages already due finish but drops delayed ones.
            workThread.quitSafely();
        }
    }

    /**
     * Every later bind runs the same start and acquire as onBind.
     */
    public void onRebind(final Intent intent) {
        this.ensureStarted();
    }

    /**
     * Posts a release to the work thread. Returning true makes Android call onRebind when a client
     * binds again.
     */
    public boolean onUnbind(final Intent intent) {
        workHandler.post(new ServiceReleaseRunnable(this));
        return true;
    }

}
