/*
 * Builds three GATT services for a controller simulated by Robolectric's Bluetooth shadows and
 * registers them as discoverable on a given BluetoothGatt. Tests call addServices after a GATT
 * client exists and before they simulate the connection change, so discovery finds the services.
 * It returns the report characteristic, so tests can push notifications through it. The
 * characteristic helper gives each characteristic read and write permission and an optional client
 * config descriptor, and adds it to its service.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.UUID;

/**
 * The controller's GATT side for the Bluetooth shadows: the controller service (report and
 * control), the battery service (level 80) and the device information service.
 */
public final class FakeControllerPeripheral {
    /**
     * Public so tests can aim notifications and the driver's service target at the report
     * characteristic.
     */
    public static final UUID REPORT = UUID.fromString("00000001-1000-1000-8000-00805f9b34fb");
    private static final UUID CONTROL = UUID.fromString("00000002-1000-1000-8000-00805f9b34fb");

    private FakeControllerPeripheral() {
    }

    /**
     * Expands a 16-bit id into the Bluetooth base UUID, e.g. "180f" gives
     * 0000180f-0000-1000-8000-00805f9b34fb.
     */
    public static UUID uuid16(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    private static BluetoothGattCharacteristic characteristic(
            BluetoothGattService service, UUID uuid, int properties, byte[] value, byte[] ccc) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // A null ccc means no descriptor. An empty ccc adds one whose value is null. Any other
        // array is stored as given.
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

    /**
     * Makes the services discoverable on gatt; batteryCcc is the battery descriptor's value
     * (empty for none). The unanswered device info characteristics have no value, and the shadow
     * sends no status for their reads, as with a dropped link. Returns the report characteristic.
     */
    public static BluetoothGattCharacteristic addServices(BluetoothGatt gatt, byte[] batteryCcc, UUID... unanswered) {
        BluetoothGattService controller = new BluetoothGattService(uuid16("fe55"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Report gets an empty ccc, so its descriptor exists with a null value.
        BluetoothGattCharacteristic report =
                characteristic(controller, REPORT, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null, new byte[0]);
        // Control has no descriptor and no initial value.
        characteristic(controller, CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE, null, null);
        BluetoothGattService battery = new BluetoothGattService(uuid16("180f"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(battery, GattControllerDriver.BATTERY_LEVEL_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[] {80}, batteryCcc);
        BluetoothGattService info = new BluetoothGattService(uuid16("180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        String[][] infoValues = {{"2a29", "maker"}, {"2a24", "model"}, {"2a25", "serial"},
                {"2a26", "firmware"}, {"2a27", "hardware"}, {"2a28", "software"}};
        for (String[] value : infoValues) {
            UUID uuid = uuid16(value[0]);
            // An id listed in unanswered keeps a null value instead of its text; with no varargs
            // the list is empty and every id is answered.
            characteristic(info, uuid, BluetoothGattCharacteristic.PROPERTY_READ,
                    Arrays.asList(unanswered).contains(uuid) ? null : value[1].getBytes(), null);
        }
        // Registered in the order controller, battery, info.
        shadowOf(gatt).addDiscoverableService(controller);
        shadowOf(gatt).addDiscoverableService(battery);
        shadowOf(gatt).addDiscoverableService(info);
        return report;
    }
}
