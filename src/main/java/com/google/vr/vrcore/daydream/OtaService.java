/*
 * Runs a controller firmware update as a foreground service. onStartCommand reads the "mac" extra
 * and skips the update when the saved firmware for that controller is already at least the bundled
 * revision. Otherwise it takes a maintenance lock, builds a main-looper Handler and a SuotaDriver,
 * and waits for that driver to call back through the OtaListener methods. onConnectionEvent checks
 * the battery and version and posts a FirmwareSendTask, onSendResult posts a RebootTask, and a
 * second connection checks the new firmware. The shared state field decides which branch a
 * callback takes, and results end in finishOta, while cleanup stops the driver and releases the
 * lock.
 */
package com.google.vr.vrcore.daydream;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.io.IOException;

import unnamed.ChecksummedChunks;
import unnamed.BinderCallback;
import unnamed.ControllerReconnectTimeout;
import unnamed.ControllerStatus;
import unnamed.SettingsStore;
import unnamed.DimenResources;
import unnamed.FirmwareSendTask;
import unnamed.FirmwareVersions;
import unnamed.LevelListener;
import unnamed.MaintenanceLock;
import unnamed.ControllerEvent;
import unnamed.ControllerInfo;
import unnamed.PackageLogClient;
import unnamed.NotificationBuilder;
import unnamed.OtaFinishTask;
import unnamed.OtaListener;
import unnamed.OtaStatusCodes;
import unnamed.ColorResources;
import unnamed.ProgressReporter;
import unnamed.RebootTask;
import unnamed.SuotaDriver;

/**
 * A service for performing a full controller firmware OTA over SUOTA.
 */
public class OtaService extends Service implements OtaListener, BinderCallback {
    public static final String TAG = OtaService.class.getSimpleName();
    /**
     * Driver for the controller being updated; null until onStartCommand creates it and again
     * after cleanup.
     */
    public SuotaDriver controller;
    /**
     * Gets the status code through setStep when finishOta runs with no handler.
     */
    public LevelListener listener;
    public VrCoreApplication app;
    /**
     * Lock held while the OTA is running.
     */
    private MaintenanceLock connectionHandle;
    /**
     * Persisted settings that hold the saved controller identity and firmware version; created in
     * onCreate, which runs before onStartCommand reads it.
     */
    private SettingsStore deviceInfo;
    /**
     * Created only on the path that starts the driver, so it stays null when onStartCommand
     * finishes early; finishOta uses that to choose between posting and stopping directly.
     */
    private Handler handler;
    /**
     * Removed from the handler as soon as a connected event arrives in a state that can start an
     * update.
     */
    public final Runnable timeoutTask = new ControllerReconnectTimeout(this);
    /**
     * Bundled firmware revision found in onCreate; onStartCommand compares it with the saved
     * version, and every metrics request carries it.
     */
    private String localFwRevision;
    /**
     * elapsedRealtime taken at the start of onStartCommand; timed requests measure from here.
     */
    private long startTime;
    private PackageLogClient eventLogger;
    /**
     * Last value passed to onProgress.
     */
    float progress;
    // 0 before sending, 1 while sending, 2 while reconnecting, 3 completed, 4 no update needed.
    public int state = 0;

    /**
     * Adds the milliseconds since startTime, e.g. started at 10000 and called at 12500 gives 2500.
     */
    private final ControllerEvent newTimedRequest() {
        ControllerEvent request = newRequest();
        request.longValue = SystemClock.elapsedRealtime() - startTime;
        return request;
    }

    /**
     * Logs the readable status message and stores the status converted by
     * OtaStatusCodes.toVrErrorCode in the request.
     */
    private final ControllerEvent newErrorRequest(int errorCode) {
        String valueOf = String.valueOf(OtaStatusCodes.getStatusMessage(errorCode));
        Log.e(TAG, valueOf.length() != 0 ? "Received OTA error: ".concat(valueOf) : new String("Received OTA error: "));
        ControllerEvent request = newTimedRequest();
        request.controllerInfo.errorCode = OtaStatusCodes.toVrErrorCode(errorCode);
        return request;
    }

    /**
     * Maps the controller's software revision to an asset filename and reads it into chunks. It
     * returns null when there is no filename for the revision or the asset read throws
     * IOException, and onConnectionEvent turns null into finishOta(7).
     */
    private final ChecksummedChunks loadFirmwareFile(String swRevision) {
        String filename = FirmwareVersions.getFirmwareFileName(this, swRevision);
        if (filename == null) {
            String valueOf = String.valueOf(swRevision);
            Log.e(TAG, valueOf.length() != 0 ? "Not able to find firmware filename for SW revision ".concat(valueOf) : new String("Not able to find firmware filename for SW revision "));
            return null;
        }
        try {
            return ChecksummedChunks.fromStream(getResources().getAssets().open(filename), FirmwareVersions.parseVersion(filename));
        } catch (IOException e) {
            String valueOf2 = String.valueOf(e);
            Log.e(TAG, new StringBuilder((String.valueOf(filename).length() + 45) + String.valueOf(valueOf2).length()).append("Error reading firmware asset file: ").append(filename).append(" . error: ").append(valueOf2).toString());
            return null;
        }
    }

    /**
     * State 0 is the first connection and state 2 the reconnect after a reboot; connected events
     * in any other state are ignored.
     */
    public final boolean canStartOta() {
        return this.state == 0 || this.state == 2;
    }

    public final boolean isOtaFinished() {
        return this.state == 3 || this.state == 4;
    }

    /**
     * Firmware version comes from the settings store, so it shows the last value saved for the
     * paired controller, which may be null.
     */
    private final ControllerEvent newRequest() {
        ControllerEvent request = new ControllerEvent();
        request.controllerInfo = new ControllerInfo();
        request.controllerInfo.status = new ControllerStatus();
        request.controllerInfo.status.firmwareRevision = this.localFwRevision;
        request.controllerInfo.status.firmwareVersion = this.deviceInfo.getSavedFirmwareVersion();
        return request;
    }

    /**
     * Each field is nulled after use, so a second call does nothing.
     */
    public final void cleanup() {
        if (this.controller != null) {
            this.controller.stop();
            this.controller = null;
        }
        if (this.connectionHandle != null) {
            this.connectionHandle.release();
            this.connectionHandle = null;
        }
    }

    /**
     * Picks the metrics event from the status first and the state second. An error status logs
     * 7052 whatever the state; success logs 7055 in state 4 and 7054 in state 3; success in any
     * other state is logged as an error and then as 7054.
     */
    public final void finishOta(int statusCode) {
        if (OtaStatusCodes.isError(statusCode)) {
            this.eventLogger.logEvent(7052, newErrorRequest(statusCode));
        } else if (this.state == 4) {
            this.eventLogger.logEvent(7055, newTimedRequest());
        } else if (this.state == 3) {
            this.eventLogger.logEvent(7054, newTimedRequest());
            long elapsedRealtime = SystemClock.elapsedRealtime();
            new StringBuilder(44).append("Full OTA completed in ").append(elapsedRealtime - this.startTime).append("ms");
        } else {
            String str = TAG;
            int i = this.state;
            Log.e(str, new StringBuilder(64).append("Received SUCCESS status, but state is not COMPLETED: ").append(i).toString());
            this.eventLogger.logEvent(7054, newErrorRequest(statusCode));
        }
        // The handler is null only when onStartCommand returned before creating it, so the
        // listener is told directly and the service stops at once; otherwise OtaFinishTask runs on
        // the main looper.
        if (this.handler == null) {
            if (this.listener != null) {
                this.listener.setStep(statusCode);
            }
            stopSelf();
            return;
        }
        this.handler.post(new OtaFinishTask(this, statusCode));
    }

    /**
     * A failed send ends the update at once; a successful one posts a RebootTask that gets the
     * same handler.
     */
    @Override
    public final void onSendResult(int status) {
        if (OtaStatusCodes.isError(status)) {
            String str = TAG;
            String valueOf = String.valueOf(OtaStatusCodes.getStatusMessage(status));
            Log.e(str, valueOf.length() != 0 ? "Failed to send firmware: ".concat(valueOf) : new String("Failed to send firmware: "));
            finishOta(status);
            return;
        }
        this.handler.post(new RebootTask(this, this.handler));
    }

    /**
     * Any reboot error ends the update with status 4, whatever the reported code; on success the
     * state is left for the next connection event to finish.
     */
    @Override
    public final void onRebootResult(int statusCode) {
        if (OtaStatusCodes.isError(statusCode)) {
            finishOta(4);
        } else {
            Log.i(TAG, "Reboot complete, waiting for reconnection.");
        }
    }

    /**
     * Any connection state other than 2 counts as a drop, and it ends the update only while state
     * is 1.
     */
    @Override
    public final void onConnectionEvent(int state) {
        if (state != 2) {
            if (this.state == 1) {
                Log.e(TAG, "Disconnected while OTA in progress.");
                finishOta(4);
            }
        } else if (canStartOta()) {
            this.handler.removeCallbacks(this.timeoutTask);
            Integer batteryLevel = this.controller.deviceInfo.batteryLevel;
            String str = this.controller.deviceInfo.softwareRevision;
            String str2 = this.controller.deviceInfo.firmwareVersion;
            // The reported version is saved only when the connected address matches the saved
            // identity, so the shortcut in onStartCommand compares against that same controller.
            if (str2 != null) {
                String str3;
                SuotaDriver suotaDriver = this.controller;
                if (suotaDriver != null) {
                    str3 = suotaDriver.deviceAddress;
                } else {
                    str3 = null;
                }
                if (str3.equals(this.deviceInfo.getSavedIdentity())) {
                    this.deviceInfo.setSavedFirmwareVersion(str2);
                }
            }
            // Both the software revision (to find the asset) and the firmware version (to compare)
            // are required.
            if (str == null || str2 == null) {
                Log.e(TAG, new StringBuilder(67 + String.valueOf(str).length() + String.valueOf(str2).length()).append("Required ControllerInfo field missing. sw revision: ").append(str).append(", fw revision: ").append(str2).toString());
                finishOta(4);
            } else {
                ChecksummedChunks loadFirmwareFile = loadFirmwareFile(str);
                if (loadFirmwareFile == null) {
                    finishOta(7);
                } else if (this.state == 0) {
                    if (batteryLevel == null) {
                        String str4 = TAG;
                        String valueOf = String.valueOf(batteryLevel);
                        Log.e(str4, new StringBuilder(String.valueOf(valueOf).length() + 23).append("Battery level missing: ").append(valueOf).toString());
                        finishOta(4);
                    } else if (batteryLevel.intValue() < 25) {
                        finishOta(3);
                    } else if (FirmwareVersions.compareVersions(loadFirmwareFile.name, str2) <= 0) {
                        String valueOf2 = String.valueOf(str2);
                        if (valueOf2.length() != 0) {
                            "Connected to controller, no OTA required, up to date version: ".concat(valueOf2);
                        } else {
                            new String("Connected to controller, no OTA required, up to date version: ");
                        }
                        this.state = 4;
                        finishOta(0);
                    } else {
                        this.handler.post(new FirmwareSendTask(this, loadFirmwareFile));
                    }
                } else if (this.state == 2) {
                    if (str2.equals(loadFirmwareFile.name)) {
                        String str5 = TAG;
                        String valueOf3 = String.valueOf(str2);
                        Log.i(str5, valueOf3.length() != 0 ? "Reconnect completed, controller FW now up to date: ".concat(valueOf3) : new String("Reconnect completed, controller FW now up to date: "));
                        this.state = 3;
                        finishOta(0);
                    } else {
                        String str6 = TAG;
                        String valueOf4 = String.valueOf(loadFirmwareFile.name);
                        Log.e(str6, new StringBuilder((String.valueOf(str2).length() + 76) + String.valueOf(valueOf4).length()).append("Reconnect succeeded, but wrong FW revision ").append(str2).append(", expected ").append(valueOf4).append(", device rejected OTA?").toString());
                        finishOta(6);
                    }
                }
            }
        }
    }

    /**
     * Posts a ProgressReporter so the value is reported on the handler's main looper.
     */
    @Override
    public final void onProgress(float progress) {
        this.progress = progress;
        this.handler.post(new ProgressReporter(this, progress));
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Goes to the foreground with a notification whose tap opens OtaActivity, then registers this
     * service with the application. It also loads the settings and local revision that
     * onStartCommand relies on.
     */
    @Override
    public void onCreate() {
        Intent intent = new Intent(this, OtaActivity.class);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(this).setSmallIcon(DimenResources.otaNotificationIcon).setContentTitle(getString(ColorResources.otaNotificationTitle)).setContentText(getString(ColorResources.otaNotificationText));
        builder.contentIntent = activity;
        startForeground(1, builder.build());
        this.deviceInfo = new SettingsStore(this);
        this.app = VrCoreApplication.fromService(this);
        this.eventLogger = this.app.preferenceManager;
        this.app.setOtaService(this);
        this.localFwRevision = FirmwareVersions.findFirmwareVersion(this);
    }

    @Override
    public void onDestroy() {
        // Stops the driver and releases the lock before unregistering from the application.
        cleanup();
        this.app.setOtaService(null);
        stopForeground(true);
    }

    /**
     * Every early exit returns 2 (START_NOT_STICKY); only a started driver returns 3
     * (START_REDELIVER_INTENT).
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean started;
        String stringExtra = intent.getStringExtra("mac");
        this.startTime = SystemClock.elapsedRealtime();
        if (stringExtra == null) {
            Log.e(TAG, "MAC address was not received.");
            finishOta(2);
            return 2;
        } else if (stringExtra.equals(this.deviceInfo.getSavedIdentity()) && this.deviceInfo.getSavedFirmwareVersion() != null && FirmwareVersions.compareVersions(this.deviceInfo.getSavedFirmwareVersion(), this.localFwRevision) >= 0) {
            this.state = 4;
            finishOta(0);
            return 2;
        } else {
            // The lock is taken before the driver starts and released only in cleanup.
            this.connectionHandle = this.app.otaController.acquireLock("OtaService");
            this.handler = new Handler(Looper.getMainLooper());
            this.controller = new SuotaDriver(this, stringExtra);
            this.controller.eventListener = this.app.preferenceManager;
            SuotaDriver suotaDriver = this.controller;
            OtaListener otaListener = this;
            // Driver states 0 and 4 allow a start; any other state counts as already running, and
            // that path also ends with status 4.
            if (suotaDriver.state == 4 || suotaDriver.state == 0) {
                started = false;
            } else {
                started = true;
            }
            if (started) {
                Log.e(SuotaDriver.TAG, "start() called but already running.");
                started = false;
            } else {
                // The listener is set before start so that the driver's callbacks reach this
                // service.
                suotaDriver.listener = otaListener;
                started = suotaDriver.start();
            }
            if (!started) {
                Log.e(TAG, "SuotaController failed to start().");
                finishOta(4);
                return 2;
            }
            Log.i(TAG, "Started OTA, waiting for connection event.");
            // The start event uses an untimed request, since no time has passed yet.
            this.eventLogger.logEvent(7053, newRequest());
            return 3;
        }
    }
}
