/*
 * Writes the reboot command to the image-block characteristic and returns what the driver's
 * writeCharacteristic returns; the callback gets the same UUID, the same value and the "REBOOT"
 * label.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

/**
 * Reboots the controller into the new image (command 0xFD).
 */
final class RebootCommandTask implements Callable<Boolean> {
    static final int MEM_DEV_REBOOT = 0xFD000000;
    private final SuotaDriver driver;

    RebootCommandTask(SuotaDriver driver) {
        this.driver = driver;
    }

    @Override
    public final Boolean call() {
        BluetoothGattCharacteristic characteristic = driver.service.getCharacteristic(SuotaDriver.imgBlockUuid);
        // FORMAT_UINT32 stores the value little-endian at offset 0, so the four bytes go out as 00
        // 00 00 FD, with the command byte last.
        characteristic.setValue(MEM_DEV_REBOOT, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
        return driver.writeCharacteristic(characteristic,
                new CharacteristicWriteCallback(driver, SuotaDriver.imgBlockUuid, MEM_DEV_REBOOT, "REBOOT"));
    }
}
