/*
 * Drives PairingActivity in Robolectric against one remote device that plays the controller. setUp
 * turns Bluetooth on, reports BLE support and grants the Bluetooth and location permissions. Each
 * test starts the activity from an intent whose action is the shared prefix plus a suffix. It then
 * advances the main looper by hand, so scan timeouts, bond broadcasts and GATT callbacks run in a
 * set order. Results are read back through SettingsStore, the device's bond state, which layout
 * view is visible and whether the activity is finishing.
 */
package com.google.vr.vrcore.daydream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeControllerPeripheral;
import unnamed.LayoutIds;
import unnamed.SettingsStore;

/** PairingActivity against a controller simulated by the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {
    /**
     * Passed to getRemoteDevice and compared with the saved identity, so both sides refer to one
     * device.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Prefix only: start appends a suffix such as PAIR_NEW, and the unpair test appends UNPAIR, to
     * form the full action.
     */
    private static final String ACTION = "com.google.intent.action.vr.controller.";

    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;
    private BluetoothDevice device;

    @Before
    public void setUp() {
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The name is set before any scan result is delivered, so anything that reads the device
        // during scanning already sees it.
        device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Daydream controller");
    }

    private PairingActivity start(String action) {
        // setup() runs create, start, post-create, resume and makes the activity visible, so its
        // views exist when the test acts.
        return Robolectric.buildActivity(PairingActivity.class, new Intent(ACTION + action)).setup().get();
    }

    private static boolean shown(PairingActivity activity, int id) {
        // Throws NullPointerException if the id is not in the current layout, so a wrong id fails
        // rather than reading as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pairsTheFoundControllerAndShowsThePairedView() {
        // Lets createBond succeed on the shadow, so the bond requested after the scan can go
        // through.
        shadowOf(device).setCreatedBond(true);
        PairingActivity activity = start("PAIR_NEW");

        // Delivers one scan hit (RSSI -50, empty scan record) straight to the callback the
        // activity registered.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
        // The scan ends 4 s in once a controller was found; the bond is then requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The bond change is broadcast by hand, moving this device from BONDING to BONDED.
        Intent bonded = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
        app.sendBroadcast(bonded);
        // Runs the broadcast on the main looper; the GATT client it leads to is picked up on the
        // next lines.
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Services must exist before the connection change so discovery finds them; the empty
        // array leaves the battery descriptor's value null.
        FakeControllerPeripheral.addServices(gatt, new byte[0]);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        SettingsStore settings = new SettingsStore(app);
        // Pairing stored the controller's address and the "firmware" text from the fake device
        // info service.
        assertEquals(MAC, settings.getSavedIdentity());
        assertEquals("firmware", settings.getSavedFirmwareVersion());
        assertTrue(shown(activity, LayoutIds.pairedView));
    }

    @Test
    public void noControllerFoundShowsTheErrorViewAndRetryScansAgain() {
        PairingActivity activity = start("PAIR_NEW");
        // No scan hit is delivered, so 10 s of simulated time lets the scan end without a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shown(activity, LayoutIds.errorView));
        assertEquals("Retry", ((TextView) activity.findViewById(LayoutIds.retryButton)).getText().toString());

        // After retry exactly one scan callback is registered, so the retry did not leave a second
        // scan beside the first.
        activity.findViewById(LayoutIds.retryButton).performClick();
        assertTrue(shown(activity, LayoutIds.scanningView));
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
    }

    @Test
    public void unpairClearsTheSavedIdentityAndTheBond() {
        // Seeds both a stored identity and a bond, so UNPAIR has each of them to remove.
        new SettingsStore(app).saveIdentity(MAC, "Paprika");
        shadowOf(device).setCreatedBond(true);
        device.createBond();

        // Only create() runs; the assertions show the identity is cleared, the bond removed and
        // finish requested during onCreate.
        PairingActivity activity = Robolectric.buildActivity(PairingActivity.class, new Intent(ACTION + "UNPAIR")).create().get();

        assertNull(new SettingsStore(app).getSavedIdentity());
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningToTurnOnBluetoothLeavesPairing() {
        shadowOf(adapter).setEnabled(false);
        PairingActivity activity = start("PAIR_NEW");
        // With Bluetooth off, starting the activity must ask the system to enable it through
        // startActivityForResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        assertFalse(activity.isFinishing());

        // Feeds RESULT_CANCELED back to the activity; only after that does it finish.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
