/*
 * Does the same for writeCharacteristic: stores the write status in the shared one-slot holder and
 * wakes the thread blocked in its timed wait.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

final class WriteCallback extends CharacteristicCallback {
    /** Single-element holder that receives the operation status. */
    private Integer[] results;

    WriteCallback(Integer[] results) {
        this.results = results;
    }

    @Override
    public final void handleRead(BluetoothGattCharacteristic characteristic, int result) {
        synchronized(results) {
            results[0]= result;
            results.notifyAll();
        }
    }
}
