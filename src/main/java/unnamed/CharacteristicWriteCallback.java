/*
 * Write-result callback for the update driver. A successful write runs the next queued step
 * through hasPendingOperation. A failure logs the UUID, label and status, then aborts the driver
 * with code 4.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.UUID;

final class CharacteristicWriteCallback extends CharacteristicCallback {

    private SuotaDriver driver;
    private UUID uuid;
    private int handle;
    private String label;

    CharacteristicWriteCallback(SuotaDriver driverVal, UUID uuidVal, int handleVal, String labelVal) {
        super();
        driver = driverVal;
        uuid = uuidVal;
        handle = handleVal;
        label = labelVal;
    }

    /**
     * Status 133 for this marker value on the image block characteristic counts as success.
     * Any other failure stops the driver.
     */
    @Override
    public final void handleRead(BluetoothGattCharacteristic characteristic, int status) {
        // Status 133 is accepted only when the UUID is the image block characteristic and the
        // stored handle equals this exact value. Status 133 on any other write, and every other
        // non-success status, takes the failure branch.
        if (SuotaDriver.imgBlockUuid.equals(uuid) && -50331648 == handle && status == 133) {
            driver.hasPendingOperation();
        } else if (status == BluetoothGatt.GATT_SUCCESS) {
            driver.hasPendingOperation();
        } else {
            String tag = SuotaDriver.TAG;
            String uuidText = String.valueOf(uuid.toString());
            int uuidLength = uuidText.length();
            String labelVal = label;
            int labelLength = String.valueOf(labelVal).length();
            // The capacity only sizes the builder; the message is complete whatever the lengths.
            Log.e(tag, new StringBuilder(uuidLength + 39 + labelLength).append("Write to ").append(uuidText)
                    .append(" (").append(labelVal).append(") failed, status ").append(status).toString());
            driver.stateName(4);
        }
    }

    @Override
    public final boolean isAsync() {
        return true;
    }
}
