/*
 * Callback for the DISCONNECT write. Status 0 wakes a thread waiting on this object; any other
 * status only logs, so that waiter runs to its timeout.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

final class DisconnectWriteCallback extends CharacteristicCallback {

    DisconnectWriteCallback() {
    }

    @Override
    public final void handleRead(BluetoothGattCharacteristic characteristic, int status) {
        if (status != 0) {
            Log.e(PaprikaControllerDriver.TAG, "Failed to write DISCONNECT to CONTROL characteristic.");
        } else {
            synchronized (this) {
                notify();
            }
        }

    }
}
