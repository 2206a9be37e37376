/*
 * Runs on the activity's handler once the pairing connection reports the target controller. It
 * stores the controller's info on the application's OTA controller and saves its firmware and
 * hardware versions in settings. It then moves the activity to state 4, logs an event and stops
 * the connection. Finally it either shows a Done button or finishes the activity with RESULT_OK.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.google.vr.vrcore.daydream.DonPrepareActivity;
import com.google.vr.vrcore.daydream.PairingActivity;

/** Helper class that runs on the main thread once VR Core connects to the target controller. */
final class ControllerConnectedTask implements Runnable {
    private PairingConnectionListener listener;
    private ControllerInterface connection;
    private ControllerDeviceInfo info;

    ControllerConnectedTask(PairingConnectionListener listener, ControllerInterface connection, ControllerDeviceInfo info) {
        this.listener = listener;
        this.connection = connection;
        this.info = info;
    }

    @Override
    public final void run() {
        PairingActivity activity = this.listener.activity;
        String firmware = String.valueOf(this.info.firmwareVersion);
        if (firmware.length() != 0) {
            "Successfully connected to controller with firmware: ".concat(firmware);
        } else {
            new String("Successfully connected to controller with firmware: ");
        }
        // Hands the connected controller's info to the OTA controller held by the application.
        activity.app.otaController.controllerInfo = this.info;
        activity.deviceInfo.setSavedFirmwareVersion(this.info.firmwareVersion);
        SettingsStore settingsStore = activity.deviceInfo;
        String str = this.info.hardwareVersion;
        // commit() writes the hardware version synchronously on this thread.
        settingsStore.prefs.edit().putString(settingsStore.appContext.getResources().getString(PrefKeys.hardwareVersionKey), str).commit();
        activity.state = 4;
        activity.eventLogger.logEvent(7059, activity.newTimedRequest());
        // The connection is stopped before the OTA decision, so it is released on both paths
        // below.
        this.connection.stop(1);
        // When OTA is skipped, the user confirms with the Done button. Otherwise the activity
        // returns RESULT_OK (-1) at once.
        if (DonPrepareActivity.shouldSkipOta(activity.deviceInfo, activity.getApplicationContext(), activity.app)) {
            Button done = (Button) activity.findViewById(ViewIds.doneButton);
            done.setVisibility(View.VISIBLE);
            done.setOnClickListener(new DoneClickListener(activity));
            // Redraws the views so they reflect state 4 and the visible Done button.
            activity.updateViews();
            return;
        }
        activity.setResult(-1);
        activity.finish();
    }
}
