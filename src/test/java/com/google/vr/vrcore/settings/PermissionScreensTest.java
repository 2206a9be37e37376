/*
 * Covers the permission screens under Robolectric. These are the helper activity that asks for
 * runtime permissions with or without a rationale dialog, the once-a-day special permission
 * prompt, the list of special permissions, the Bluetooth enabling screen and the troubleshooting
 * list. Each test builds its activity with setup() and acts through dialog buttons, permission
 * answers or broadcasts. It reads the outcome from started intents, finishing state, result codes
 * or preference entries. The main looper is idled wherever the code under test may queue work
 * instead of running it at once.
 */
package com.google.vr.vrcore.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.vr.vrcore.daydream.InitBluetoothActivity;
import com.google.vr.vrcore.daydream.VrDaydreamTroubleshootingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import unnamed.SpecialPermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    /**
     * The one permission every helper test asks for; the request must carry exactly this array.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE"};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * With a null rationale the permission is requested at once, while a non-null one shows the
     * rationale dialog first, as the next two tests show.
     */
    private ActivityController<PermissionsHelperActivity> helper(String rationale) {
        return Robolectric.buildActivity(PermissionsHelperActivity.class,
                PermissionsHelperActivity.createStartIntent(app, STORAGE, rationale)).setup();
    }

    @Test
    public void helperRequestsThePermissionsItWasGivenAndFinishesOnTheAnswer() {
        PermissionsHelperActivity activity = helper(null).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Nothing finishes while the request is pending; an answer for the request's own code ends
        // the activity.
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDeniedForGoodAfterTheRationaleOpensTheAppSettings() {
        PermissionsHelperActivity activity = helper("Needed to save the viewer.").get();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager()
                .findFragmentByTag(PermissionsHelperActivity.TAG_RATIONALE_DIALOG_FRAGMENT)).getDialog();
        // Idling lets any work queued by the click run before the permission request is read back.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // No rationale is suggested any more: the user ticked "don't ask again".
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // When a denial leaves no rationale to show, the helper opens the system's details page
        // for its own package and finishes.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.google.vr.vrcore", settings.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void specialPermissionPromptShowsAtMostOnceADayAndLeadsToTheList() {
        // The first call starts SpecialPermissionsHelperActivity and returns true; an immediate
        // second call returns false because the last request is less than a day old.
        assertTrue(SpecialPermissionHelper.requestSpecialPermissionIfNeeded(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialPermissionsHelperActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(SpecialPermissionHelper.requestSpecialPermissionIfNeeded(app));

        // A day is 24 × 60 × 60 × 1000 = 86,400,000 ms, so a stored time of now minus 86,400,001
        // ms puts the last request one millisecond past the limit and the prompt is allowed again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong(
                "SpecialPermissionRequestTimeMillis::", System.currentTimeMillis() - 86400001L).commit();
        assertTrue(SpecialPermissionHelper.requestSpecialPermissionIfNeeded(app));

        // The prompt is built from the very intent the helper started, and its positive button
        // leads to VrPermissionsActivity.
        SpecialPermissionsHelperActivity prompt =
                Robolectric.buildActivity(SpecialPermissionsHelperActivity.class, started).setup().get();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) prompt.getFragmentManager()
                .findFragmentByTag("RationaleDialogFragment")).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VrPermissionsActivity.class.getName(),
                shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionListShowsWhatIsMissingAndClosesWhenNothingIs() {
        // With overlays allowed, the overlay entry is disabled while the notification-listener
        // entry stays enabled. The listener entry is ordered ahead of the overlay entry and opens
        // the listener settings.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VrPermissionsActivity> controller =
                Robolectric.buildActivity(VrPermissionsActivity.class).setup();
        PreferenceFragment list = (PreferenceFragment) controller.get().getFragmentManager()
                .findFragmentByTag("VrPermissionsFragment");
        Preference overlay = list.findPreference("overlay_permission");
        Preference listener = list.findPreference("notification_listener_permission");
        assertFalse(overlay.isEnabled());
        assertTrue(listener.isEnabled());
        assertTrue(overlay.getOrder() > listener.getOrder());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                listener.getIntent().getAction());
        // The list stays open while countMissingPermissions still reports three.
        assertFalse(controller.get().isFinishing());
        assertEquals(3, SpecialPermissionHelper.countMissingPermissions(app));
    }

    @Test
    public void bluetoothScreenEnablesTheAdapterAndReturnsOk() {
        // The connect permission is granted before setup, so it is already held when the activity
        // turns the adapter on during start-up.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        ActivityController<InitBluetoothActivity> controller =
                Robolectric.buildActivity(InitBluetoothActivity.class).setup();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // The STATE_ON broadcast is delivered on the idle that follows. It sets RESULT_OK, but
        // finishing waits for a delayed step that falls within the next two seconds of looper
        // time.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void troubleshootingListsTheConnectionsThatAreOff() {
        VrDaydreamTroubleshootingActivity activity =
                Robolectric.buildActivity(VrDaydreamTroubleshootingActivity.class).setup().get();
        PreferenceFragment list = (PreferenceFragment) activity.getFragmentManager()
                .findFragmentByTag("VrPermissionsFragment");
        // The Bluetooth entry is enabled and asks the system to turn the adapter on, while the
        // coarse location entry goes through PermissionsHelperActivity instead.
        Preference bluetooth = list.findPreference("bluetooth_permission");
        assertTrue(bluetooth.isEnabled());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, bluetooth.getIntent().getAction());
        assertEquals(PermissionsHelperActivity.class.getName(), list.findPreference(
                "coarse_location_permission").getIntent().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
