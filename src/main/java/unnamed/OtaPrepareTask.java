package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

/**
 * Tells the controller which pins reach its SPI flash (MISO P0_5, MOSI P0_6, CS P0_3, SCK P0_0).
 */
final class OtaPrepareTask implements Callable<Boolean> {
    /**
     * One pin per byte, MISO 0x05 at the top down to SCK 0x00. As a little-endian uint32, SCK's
     * byte is sent first.
     */
    static final int GPIO_MAP_SPI = 0x05060300;
    private final SuotaDriver driver;

    OtaPrepareTask(SuotaDriver driver) {
        this.driver = driver;
    }

    @Override
    public final Boolean call() {
        BluetoothGattCharacteristic characteristic = driver.service.getCharacteristic(SuotaDriver.controlUuid);
        characteristic.setValue(GPIO_MAP_SPI, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
        return driver.writeCharacteristic(characteristic,
                new CharacteristicWriteCallback(driver, SuotaDriver.controlUuid, GPIO_MAP_SPI, "GPIO_MAP"));
    }
}
