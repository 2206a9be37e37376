/*
 * Posted by enableNotification when notifications are already on; it reports status 0 to the
 * callback as if the descriptor write had succeeded.
 */
package unnamed;

import android.bluetooth.BluetoothGattDescriptor;

final class NotificationEnableRunnable implements Runnable {
    private DescriptorCallback callback;
    private BluetoothGattDescriptor descriptor;

    NotificationEnableRunnable(DescriptorCallback callback, BluetoothGattDescriptor descriptor) {
        this.callback = callback;
        this.descriptor = descriptor;
    }

    @Override
    public final void run() {
        callback.handleResult(0);
    }
}
