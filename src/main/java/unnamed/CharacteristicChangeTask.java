/*
 * Defers a characteristic result: the characteristic and status are captured now, and run() passes
 * both to the callback's handleRead on whichever thread executes the task.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

final class CharacteristicChangeTask implements Runnable {
    private CharacteristicCallback callback;
    private BluetoothGattCharacteristic characteristic;
    private int status;

    CharacteristicChangeTask(CharacteristicCallback callbackValue, BluetoothGattCharacteristic characteristicValue, int statusValue) {
        this.callback = callbackValue;
        this.characteristic = characteristicValue;
        this.status = statusValue;
    }

    @Override
    public final void run() {
        callback.handleRead(this.characteristic, this.status);
    }
}
