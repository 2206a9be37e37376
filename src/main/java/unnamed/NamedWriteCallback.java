/*
 * Write-result callback that carries a payload name. A successful write runs the next queued
 * update step through hasPendingOperation. A failure logs the payload name and aborts the driver
 * with code 4.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

final class NamedWriteCallback extends CharacteristicCallback {

    private SuotaDriver driver;
    private String payloadName;

    NamedWriteCallback(SuotaDriver driverVal, String payloadNameVal) {
        super();
        driver = driverVal;
        payloadName = payloadNameVal;
    }

    @Override
    public final void handleRead(BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            driver.hasPendingOperation();
        } else {
            String tag = SuotaDriver.TAG;
            String payloadNameVal = payloadName;
            // The extra 22 covers the fixed text, "Write failed sending " (21 characters) plus
            // "."; it is only a sizing hint.
            Log.e(tag, new StringBuilder(String.valueOf(payloadNameVal).length() + 22).append("Write failed sending ")
                    .append(payloadNameVal).append(".").toString());
            driver.stateName(4);
        }
    }

    @Override
    public final boolean isAsync() {
        return true;
    }
}
