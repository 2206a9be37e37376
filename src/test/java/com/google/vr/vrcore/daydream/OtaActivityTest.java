/*
 * Runs a controller firmware update from start to finish. setUp starts OtaActivity for one device
 * address, finds the OtaService it starts and runs that service. connect then sets up a simulated
 * controller behind the Bluetooth shadows. The Controller callback sits between the shadow GATT
 * and the service's own callback: it passes each event on, answers writes, and records the image
 * bytes and block sizes it is sent. The tests then check the bytes received, service.state, and
 * the screen or error text shown. The cases are a good update, a low battery, an invalid battery
 * level and a version that is already current.
 */
package com.google.vr.vrcore.daydream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ClickableFragment;
import unnamed.ColorResources;
import unnamed.GattControllerDriver;
import unnamed.LayoutIds;
import unnamed.OtaProgressFragment;
import unnamed.SuotaDriver;

/** The firmware update from OtaActivity through OtaService to a controller simulated by the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class OtaActivityTest {
    private static final String MAC = "AA:BB:CC:DD:EE:02";
    /**
     * The notifying characteristic that the Controller answers status on; it is added to the
     * update service next to the four write characteristics.
     */
    private static final UUID NOTIFY = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothDevice device;
    private ActivityController<OtaActivity> controller;
    private OtaActivity activity;
    private OtaService service;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic firmware;
    /**
     * Every byte the service wrote to statusUuid, in order, so it can be compared with the image
     * plus its checksum.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Each block size the service wrote; a single entry means one size served the whole image.
     */
    private final List<Integer> blockSizes = new ArrayList<>();

    /** The controller's side of SUOTA: answers the begin, each full block and the end with a status notification. */
    private final class Controller extends BluetoothGattCallback {
        /**
         * The service's own callback, taken from the shadow before this wrapper replaces it.
         */
        final BluetoothGattCallback driver;
        final BluetoothGattCharacteristic status;
        /**
         * blockSize is the last size written to blockUuid. blockBytes counts data bytes since the
         * last full block and goes back to zero at the end of each block.
         */
        int blockSize;
        int blockBytes;

        Controller(BluetoothGattCallback driver, BluetoothGattCharacteristic status) {
            this.driver = driver;
            this.status = status;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            driver.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            driver.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            driver.onCharacteristicRead(gatt, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            driver.onDescriptorWrite(gatt, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int result) {
            // The driver hears of the write before any answer, so each status notification reaches
            // it after the write it answers.
            driver.onCharacteristicWrite(gatt, c, result);
            byte[] value = c.getValue();
            // Byte 3 of an imgBlockUuid write selects the reply. One value answers with status
            // 0x10 and one with 0x02. One makes the version characteristic read 2.0 from then on.
            // Any other value gets no reply.
            if (c.getUuid().equals(SuotaDriver.imgBlockUuid) && value[3] == 0x13) {
                notifyStatus(0x10);
            } else if (c.getUuid().equals(SuotaDriver.imgBlockUuid) && value[3] == (byte) 0xfe) {
                notifyStatus(0x02);
            } else if (c.getUuid().equals(SuotaDriver.imgBlockUuid) && value[3] == (byte) 0xfd) {
                firmware.setValue("2.0");
            } else if (c.getUuid().equals(SuotaDriver.blockUuid)) {
                // The size is read as an unsigned 16-bit value at offset 0, so a written size of
                // 240 arrives as 240.
                blockSize = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
                blockSizes.add(blockSize);
            } else if (c.getUuid().equals(SuotaDriver.statusUuid)) {
                received.write(value, 0, value.length);
                blockBytes += value.length;
                // Only a completed block gets a status reply: with 240-byte blocks and 480 bytes,
                // replies come after byte 240 and after byte 480. The running count must land
                // exactly on blockSize.
                if (blockBytes == blockSize) {
                    blockBytes = 0;
                    notifyStatus(0x02);
                }
            }
        }

        /**
         * Sets the one-byte status and delivers it straight to the driver as a change
         * notification.
         */
        void notifyStatus(int value) {
            status.setValue(new byte[] {(byte) value});
            driver.onCharacteristicChanged(gatt, status);
        }
    }

    /**
     * Places a 16-bit assigned number into the Bluetooth base UUID; for example, 180f becomes
     * 0000180f-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid16(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Builds a characteristic that is both readable and writable. A notifying one also gets the
     * client config descriptor, and a string value is set when one is given.
     */
    private static BluetoothGattCharacteristic add(BluetoothGattService service, UUID uuid, int properties, String value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(GattControllerDriver.CLIENT_CONFIG_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        if (value != null) {
            c.setValue(value);
        }
        service.addCharacteristic(c);
        return c;
    }

    @Before
    public void setUp() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        controller = Robolectric.buildActivity(OtaActivity.class,
                new Intent(app, OtaActivity.class).putExtra("mac", MAC)).setup();
        activity = controller.get();
        // Starting the activity also starts other services. The loop skips every started intent
        // that has no component, such as the config client's bind by package, until it reaches the
        // OtaService intent.
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null) {
            started = shadowOf(app).getNextStartedService();
        }
        // The service is built from the exact intent the activity started, so any extras on that
        // intent reach the service.
        service = Robolectric.buildService(OtaService.class, started)
                .create().startCommand(0, 1).get();
    }

    /** The controller answers the connection with this battery level and firmware version. */
    private void connect(int battery, String version) {
        // Takes the first GATT opened to the device, so connect must run after setUp has started
        // the service.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService suota = new BluetoothGattService(GattControllerDriver.suotaServiceUuid, 0);
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        for (UUID uuid : new UUID[] {SuotaDriver.imgBlockUuid, SuotaDriver.controlUuid, SuotaDriver.blockUuid, SuotaDriver.statusUuid}) {
            add(suota, uuid, write, null);
        }
        BluetoothGattCharacteristic status = add(suota, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
        BluetoothGattService batteryService = new BluetoothGattService(uuid16("180f"), 0);
        // Battery level is a single unsigned byte at offset 0, so 255 is the largest value it can
        // hold.
        add(batteryService, GattControllerDriver.BATTERY_LEVEL_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, null)
                .setValue(battery, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        BluetoothGattService info = new BluetoothGattService(GattControllerDriver.DEVICE_INFO_SERVICE_UUID, 0);
        // Pairs of 16-bit id and value for the device information service. The 2a26 entry carries
        // the version under test and is kept in firmware, so that a finished update can change it.
        String[][] values = {{"2a29", "maker"}, {"2a24", "model"}, {"2a25", "serial"},
                {"2a26", version}, {"2a27", "hardware"}, {"2a28", "825796af"}};
        for (String[] value : values) {
            BluetoothGattCharacteristic c = add(info, uuid16(value[0]), BluetoothGattCharacteristic.PROPERTY_READ, value[1]);
            if (value[0].equals("2a26")) {
                firmware = c;
            }
        }
        // The shadow offers these services when the driver discovers services.
        for (BluetoothGattService s : new BluetoothGattService[] {suota, batteryService, info}) {
            shadowOf(gatt).addDiscoverableService(s);
        }
        // The wrapper is built from the callback already on the shadow, so the service still
        // receives every event.
        shadowOf(gatt).setGattCallback(new Controller(shadowOf(gatt).getGattCallback(), status));
        // The simulated connection is followed by an idle of the main looper. When the checks
        // pass, the whole transfer runs before connect returns, so the tests assert straight after
        // it.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends one checksum byte, the XOR of all image bytes: for an image of 0x01 and 0x03 the
     * extra byte is 0x02.
     */
    private byte[] imageWithChecksum() throws Exception {
        try (InputStream in = app.getAssets().open("prod_2.0.img")) {
            byte[] image = in.readAllBytes();
            byte[] expected = new byte[image.length + 1];
            System.arraycopy(image, 0, expected, 0, image.length);
            for (byte b : image) {
                expected[image.length] ^= b;
            }
            return expected;
        }
    }

    private String errorText() {
        return ((TextView) activity.findViewById(LayoutIds.otaErrorText)).getText().toString();
    }

    @Test
    public void sendsTheImageInChecksummedBlocksRebootsAndShowsSuccess() throws Exception {
        // With battery 80 and version 1.0 every check passes, and the transfer finishes inside
        // connect.
        connect(80, "1.0");
        byte[] expected = imageWithChecksum();
        // 479 bytes plus the checksum fill exactly two blocks: one block size serves both.
        assertEquals(480, expected.length);
        assertArrayEquals(expected, received.toByteArray());
        assertEquals(List.of(240), blockSizes);
        // State 2 is the value the service holds after the transfer, before the reboot is seen.
        assertEquals(2, service.state);

        // The controller reboots into the new image, and reconnects after the post-reboot sleep.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // The ten seconds match the 10000 ms default of the post-reboot sleep flag, so the
        // reconnect comes once that wait has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // After the reconnect, the version reads 2.0, as set by the Controller during the
        // transfer. The service reaches state 3 and stops itself, and the activity shows the
        // clickable finish screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, service.state);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(activity.getFragmentManager().findFragmentById(LayoutIds.fragment_container) instanceof ClickableFragment);
    }

    @Test
    public void lowBatteryEndsWithItsStatus() {
        // Battery 10 stops the update before any byte is sent, and the specific error text is
        // shown; 255 gives the generic text instead.
        connect(10, "1.0");

        assertEquals(0, received.size());
        assertEquals(activity.getString(ColorResources.ota_error_specific_text), errorText());
    }

    @Test
    public void turningTheScreenWhileAnErrorShowsReloadsTheUpdateScreen() {
        // Starts from the low-battery error, so the recreate happens while that error is on
        // screen.
        connect(10, "1.0");
        // Within the pairing window the service's state shows as progress once the new screen is visible.
        activity = controller.recreate().get();
        assertTrue(activity.getFragmentManager().findFragmentById(LayoutIds.fragment_container) instanceof OtaProgressFragment);
    }

    @Test
    public void invalidBatteryLevelEndsTheRetriesWithAnError() {
        // A read value of 255 also ends the update with nothing sent, but shows the generic error
        // text instead of the specific one.
        connect(255, "1.0");

        assertEquals(0, received.size());
        assertEquals(activity.getString(ColorResources.ota_error_generic_text), errorText());
    }

    @Test
    public void controllerAlreadyUpToDateNeedsNoUpdate() {
        // A controller that already reports 2.0 needs no transfer: nothing is received, the state
        // becomes 4, and the finish screen shows.
        connect(80, "2.0");

        assertEquals(0, received.size());
        assertEquals(4, service.state);
        assertTrue(activity.getFragmentManager().findFragmentById(LayoutIds.fragment_container) instanceof ClickableFragment);
    }
}
