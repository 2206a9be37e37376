/*
 * Writes the length of the coming blocks to the SUOTA service's block characteristic as one queued
 * step, and hands the write to the driver with a callback named "block size".
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

/**
 * Tells the controller the size of the blocks that follow.
 */
final class BlockSizeTask implements Callable<Boolean> {
    private final BlockSender sender;
    private final int length;

    BlockSizeTask(BlockSender sender, int length) {
        this.sender = sender;
        this.length = length;
    }

    @Override
    public final Boolean call() {
        BluetoothGattCharacteristic characteristic = sender.driver.service.getCharacteristic(SuotaDriver.blockUuid);
        // FORMAT_UINT16 at offset 0 fills the first two bytes, low byte first, so only lengths up
        // to 65535 fit.
        characteristic.setValue(length, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        return sender.driver.writeCharacteristic(characteristic, new NamedWriteCallback(sender.driver, "block size"));
    }
}
