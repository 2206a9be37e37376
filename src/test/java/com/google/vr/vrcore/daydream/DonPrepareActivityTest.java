/*
 * Tests the preparation activity that runs device checks before handing a VR target on. With every
 * check passing, it plays the transition and forwards the caller's pending intent to the
 * calibration screen. A disabled adapter leads to the Bluetooth enable screen, and with no
 * controller the flow goes on to pairing. Cancelling a check's dialog finishes the activity as
 * cancelled. The @Before method sets up a device on which the checks pass. Each test then changes
 * one condition before start launches the activity.
 */
package com.google.vr.vrcore.daydream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.vr.vrcore.transition.TransitionViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DonPrepareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets up a device that meets the checks: the high-performance VR feature, the home package
     * and an enabled adapter are present. developer_enabled is stored as true.
     */
    @Before
    public void passingDevice() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
        PackageInfo home = new PackageInfo();
        home.packageName = "com.google.android.vr.home";
        shadowOf(app.getPackageManager()).installPackage(home);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // NFC and location are not emulated here, so the permission check is turned off.
        app.getSharedPreferences("VrCoreSettings", 0).edit()
                .putBoolean("developer_enabled", true)
                .putBoolean("gConfigFlags:don_troubleshooting_check_enabled", false)
                .commit();
    }

    /**
     * The pending intent stands for the caller's target. The activity passes it on to the screen
     * it starts at the end, so a test can check that it arrives.
     */
    private DonPrepareActivity start() {
        PendingIntent target = PendingIntent.getActivity(app, 0,
                new Intent("com.example.VR_GAME"), PendingIntent.FLAG_IMMUTABLE);
        Intent intent = new Intent(app, DonPrepareActivity.class)
                .putExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT", target);
        return Robolectric.buildActivity(DonPrepareActivity.class, intent).setup().get();
    }

    /**
     * The first test stores this address and its checks go straight to the transition. The
     * Bluetooth test does not store it and ends at pairing instead.
     */
    private void setEmulatorAddress() {
        app.getSharedPreferences("VrCoreSettings", 0).edit().putString("emulator_address", "10.0.2.2").commit();
    }

    @Test
    public void passingChecksPlayTheTransitionAndThenHandTheTargetOn() {
        setEmulatorAddress();
        DonPrepareActivity activity = start();
        // The transition is started for a result, and the flow does not move on until that result
        // comes back.
        ShadowActivity.IntentForResult transition = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(new ComponentName(app, TransitionViewActivity.class), transition.intent.getComponent());

        // Returning OK from the transition finishes this activity with OK. It also starts the
        // calibration screen, carrying the original pending intent.
        shadowOf(activity).receiveResult(transition.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(app, MetaworldActivity.class), next.getComponent());
        assertEquals("calibration", next.getStringExtra("ui_select"));
        assertNotNull(next.getParcelableExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT"));
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndNoControllerStartsPairing() {
        // Turning the adapter off makes the Bluetooth check fail, so the enable screen is started
        // for a result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        DonPrepareActivity activity = start();
        ShadowActivity.IntentForResult enable = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(new ComponentName(app, InitBluetoothActivity.class), enable.intent.getComponent());
        assertEquals(4004, enable.requestCode);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The adapter is turned on before the result arrives. The test then reruns the checks
        // itself, and with no controller known the flow reaches pairing with the PAIR_DON action.
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, null);
        activity.runPreflightChecks();
        ShadowActivity.IntentForResult pairing = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(new ComponentName(app, PairingActivity.class), pairing.intent.getComponent());
        assertEquals("com.google.intent.action.vr.controller.PAIR_DON", pairing.intent.getAction());
    }

    @Test
    public void cancellingACheckDialogEndsTheFlowCancelled() {
        // Removing the home package makes the install check fail, which shows that check's dialog
        // under the install fragment tag.
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.vr.home");
        DonPrepareActivity activity = start();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("DaydreamInstallFragment");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the handling of the click run before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
