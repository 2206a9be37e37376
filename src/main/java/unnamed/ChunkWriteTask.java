package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

/**
 * Sends one chunk of the current block. After the block's last chunk the queue waits for the
 * controller's CMP_OK, which the BlockProvider receives.
 */
final class ChunkWriteTask implements Callable<Boolean> {
    private final BlockSender sender;
    private final byte[] chunk;

    ChunkWriteTask(BlockSender sender, byte[] chunk) {
        this.sender = sender;
        this.chunk = chunk;
    }

    @Override
    public final Boolean call() {
        SuotaDriver driver = sender.driver;
        BluetoothGattCharacteristic characteristic = driver.service.getCharacteristic(SuotaDriver.statusUuid);
        characteristic.setValue(chunk);
        // Decrements before testing. With 3 chunks, the first two writes get a callback, and the
        // third arms the CMP_OK timeout and writes with none, because CMP_OK moves the queue on.
        if (--sender.chunksLeft > 0) {
            return driver.writeCharacteristic(characteristic, new NamedWriteCallback(driver, "block chunk"));
        }
        driver.postDelayed(driver.blockAckTimeout, BlockWriteTask.STATUS_TIMEOUT_MILLIS);
        return driver.writeCharacteristic(characteristic, null);
    }
}
