package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

/**
 * Starts the transfer: tells the controller the image goes to its SPI flash (memory type 0x13).
 */
final class OtaBeginTask implements Callable<Boolean> {
    /**
     * Memory type 0x13 in the top byte. Written as a little-endian uint32, it goes out as 00 00 00
     * 13.
     */
    static final int MEM_DEV_SPI = 0x13000000;
    private final SuotaDriver driver;

    OtaBeginTask(SuotaDriver driver) {
        this.driver = driver;
    }

    @Override
    public final Boolean call() {
        BluetoothGattCharacteristic characteristic = driver.service.getCharacteristic(SuotaDriver.imgBlockUuid);
        // Offset 0: the value fills the first four bytes.
        characteristic.setValue(MEM_DEV_SPI, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
        return driver.writeCharacteristic(characteristic,
                new CharacteristicWriteCallback(driver, SuotaDriver.imgBlockUuid, MEM_DEV_SPI, "MEM_DEV"));
    }
}
