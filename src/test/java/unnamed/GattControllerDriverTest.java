/*
 * Runs GattControllerDriver against FakeControllerPeripheral. TestDriver overrides the driver's
 * hooks to log "battery N", "ready" and report notifications into one ordered list. connect starts
 * the driver, adds the fake services to the GATT it opened, simulates a successful connection and
 * drains the main looper so discovery, reads and descriptor writes finish. Tests then check the
 * event order, the driver's state and the device info it gathered, including a case where one info
 * read never gets a status.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GATT driver against a controller simulated by the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class GattControllerDriverTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private BluetoothDevice device;
    private TestDriver driver;
    private BluetoothGattCharacteristic report;

    /** Records the driver's hooks: ready, battery level and notifications. */
    private static final class TestDriver extends GattControllerDriver {
        final List<String> events = new CopyOnWriteArrayList<>();

        TestDriver(Context context, String address) {
            super(context, address);
        }

        @Override
        protected UuidPair getServiceTarget() {
            // Uses the driver's own controller service UUID with the fake's report characteristic,
            // so report notifications reach onCharacteristicRead.
            return new UuidPair(controllerServiceUuid, FakeControllerPeripheral.REPORT);
        }

        @Override
        protected void onStop() {
            // Logged as "ready"; the tests expect it after the battery event, with state 3.
            events.add("ready");
        }

        @Override
        protected void onBatteryLevelChanged(Integer batteryLevel) {
            events.add("battery " + batteryLevel);
        }

        @Override
        protected void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
            events.add("report " + Arrays.toString(characteristic.getValue()));
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        driver = new TestDriver(context, MAC);
    }

    /**
     * Starts the driver and lets the controller answer; batteryCcc is the battery descriptor's value,
     * and no read of an unanswered device info characteristic gets a status.
     */
    private void connect(byte[] batteryCcc, UUID... unanswered) {
        // start must run before the lookup, since it opens the GATT that get(0) returns.
        driver.start();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        report = FakeControllerPeripheral.addServices(gatt, batteryCcc, unanswered);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Drains the main looper so the driver's callbacks run to the end before any assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsReadsBatteryAndDeviceInfoAndForwardsNotifications() {
        // Enabled before connect so the battery descriptor gets written during setup.
        driver.batteryNotificationsEnabled = true;
        // The empty array gives the battery descriptor a null value.
        connect(new byte[0]);

        assertEquals(Arrays.asList("battery 80", "ready"), driver.events);
        assertEquals(3, driver.state);
        ControllerDeviceInfo info = driver.deviceInfo;
        // Follows the fake's values: model fills name, serial fills id, and the battery byte 80
        // fills batteryLevel.
        assertEquals(Arrays.asList("maker", "model", "software", "firmware", "hardware", "serial", "80"),
                Arrays.asList(info.manufacturer, info.name, info.softwareRevision, info.firmwareVersion,
                        info.hardwareVersion, info.id, String.valueOf(info.batteryLevel)));
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // With notifications enabled, ENABLE_NOTIFICATION_VALUE ends up in the battery descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                gatt.getService(FakeControllerPeripheral.uuid16("180f")).getCharacteristic(GattControllerDriver.BATTERY_LEVEL_UUID)
                        .getDescriptor(GattControllerDriver.CLIENT_CONFIG_UUID).getValue());

        report.setValue(new byte[] {1, 2});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, report);
        // Index 2, because "battery 80" and "ready" come first.
        assertEquals("report [1, 2]", driver.events.get(2));
    }

    @Test
    public void connectsWhenBatteryNotificationsAreAlreadyOff() {
        // The descriptor already holds DISABLE_NOTIFICATION_VALUE and batteryNotificationsEnabled
        // is left as constructed; setup still ends with battery and ready.
        connect(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        assertEquals(Arrays.asList("battery 80", "ready"), driver.events);
        assertEquals(3, driver.state);
    }

    /**
     * A 20 s limit stops a read that blocks forever, and the assert below requires the whole
     * connect to finish in under 15 s.
     */
    @Test(timeout = 20000)
    public void unansweredDeviceInfoReadGivesUpAndTheControllerIsReady() {
        long start = System.nanoTime();
        connect(new byte[0], GattControllerDriver.SERIAL_NUMBER_UUID);

        // A read that waited for its status would last until the test's limit interrupts it.
        assertTrue(System.nanoTime() - start < 15_000_000_000L);
        assertEquals(Arrays.asList("battery 80", "ready"), driver.events);
        assertEquals("firmware", driver.deviceInfo.firmwareVersion);
        // The serial read got no answer, so id stays null while the other fields, such as
        // firmware, are filled.
        assertNull(driver.deviceInfo.id);
    }
}
