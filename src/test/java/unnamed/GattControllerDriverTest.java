package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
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
    private static final UUID REPORT = UUID.fromString("00000001-1000-1000-8000-00805f9b34fb");

    private BluetoothDevice device;
    private TestDriver driver;
    private BluetoothGattCharacteristic report;
    private BluetoothGattCharacteristic battery;

    /** Records the driver's hooks: ready, battery level and notifications. */
    private static final class TestDriver extends GattControllerDriver {
        final List<String> events = new CopyOnWriteArrayList<>();

        TestDriver(Context context, String address) {
            super(context, address);
        }

        @Override
        protected UuidPair getServiceTarget() {
            return new UuidPair(controllerServiceUuid, REPORT);
        }

        @Override
        protected void onStop() {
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

    private static UUID uuid16(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    private static BluetoothGattCharacteristic characteristic(
            BluetoothGattService service, UUID uuid, int properties, byte[] value, byte[] ccc) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (ccc != null) {
            BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(GattControllerDriver.CLIENT_CONFIG_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            descriptor.setValue(ccc.length == 0 ? null : ccc);
            characteristic.addDescriptor(descriptor);
        }
        characteristic.setValue(value);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        driver = new TestDriver(context, MAC);
    }

    /** Starts the driver and lets the controller answer; batteryCcc is the battery descriptor's value. */
    private void connect(byte[] batteryCcc) {
        driver.start();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService controller = new BluetoothGattService(uuid16("fe55"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        report = characteristic(controller, REPORT, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null, new byte[0]);
        BluetoothGattService batteryService = new BluetoothGattService(uuid16("180f"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        battery = characteristic(batteryService, GattControllerDriver.BATTERY_LEVEL_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[] {80}, batteryCcc);
        BluetoothGattService info = new BluetoothGattService(uuid16("180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        String[][] infoValues = {{"2a29", "maker"}, {"2a24", "model"}, {"2a25", "serial"},
                {"2a26", "firmware"}, {"2a27", "hardware"}, {"2a28", "software"}};
        for (String[] value : infoValues) {
            characteristic(info, uuid16(value[0]), BluetoothGattCharacteristic.PROPERTY_READ, value[1].getBytes(), null);
        }
        shadowOf(gatt).addDiscoverableService(controller);
        shadowOf(gatt).addDiscoverableService(batteryService);
        shadowOf(gatt).addDiscoverableService(info);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsReadsBatteryAndDeviceInfoAndForwardsNotifications() {
        driver.batteryNotificationsEnabled = true;
        connect(new byte[0]);

        assertEquals(Arrays.asList("battery 80", "ready"), driver.events);
        assertEquals(3, driver.state);
        ControllerInfo2 info = driver.deviceInfo;
        assertEquals(Arrays.asList("maker", "model", "software", "firmware", "hardware", "serial", "80"),
                Arrays.asList(info.manufacturer, info.name, info.softwareRevision, info.firmwareVersion,
                        info.hardwareVersion, info.id, String.valueOf(info.batteryLevel)));
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                battery.getDescriptor(GattControllerDriver.CLIENT_CONFIG_UUID).getValue());

        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        report.setValue(new byte[] {1, 2});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, report);
        assertEquals("report [1, 2]", driver.events.get(2));
    }

    @Test
    public void connectsWhenBatteryNotificationsAreAlreadyOff() {
        connect(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        assertEquals(Arrays.asList("battery 80", "ready"), driver.events);
        assertEquals(3, driver.state);
    }
}
