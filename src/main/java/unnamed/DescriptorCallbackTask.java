/*
 * Defers a descriptor result: run() hands only the stored status to the callback's handleResult,
 * on whichever thread executes the task.
 */
package unnamed;

import android.bluetooth.BluetoothGattDescriptor;

final class DescriptorCallbackTask implements Runnable {
    private DescriptorCallback callback;
    private BluetoothGattDescriptor descriptor;
    private int status;

    DescriptorCallbackTask(DescriptorCallback callbackValue, BluetoothGattDescriptor descriptorValue, int statusValue) {
        this.callback = callbackValue;
        this.descriptor = descriptorValue;
        this.status = statusValue;
    }

    @Override
    public final void run() {
        callback.handleResult(this.status);
    }
}
