/*
 * Arms the driver's block-acknowledgement timeout, then writes the end-of-transfer value to the
 * image-block characteristic of the driver that BlockSender holds.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

/**
 * Ends the transfer (command 0xFE) and waits for the controller's CMP_OK.
 */
final class TransferEndTask implements Callable<Boolean> {
    static final int MEM_DEV_END = 0xFE000000;
    private final BlockSender sender;

    TransferEndTask(BlockSender sender) {
        this.sender = sender;
    }

    @Override
    public final Boolean call() {
        SuotaDriver driver = sender.driver;
        BluetoothGattCharacteristic characteristic = driver.service.getCharacteristic(SuotaDriver.imgBlockUuid);
        // Written as a little-endian UINT32 at offset 0, so the bytes go out as 00 00 00 FE.
        characteristic.setValue(MEM_DEV_END, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
        // Posted before the write, so the timeout is already armed if the acknowledgement comes
        // back at once.
        driver.postDelayed(driver.blockAckTimeout, BlockWriteTask.STATUS_TIMEOUT_MILLIS);
        return driver.writeCharacteristic(characteristic, null);
    }
}
