/*
 * Runs a firmware update over GATT as a queue of Callable steps; write callbacks call
 * hasPendingOperation to run the next step. startOperation records whether a send (1) or a reboot
 * (2) is in progress and starts the queue, and an empty queue completes it with code 0. Status
 * notifications are posted as tasks that either abort or go to the block in pendingBlock[0]. Every
 * failure path goes through stateName, which stops the connection, clears the queue and reports
 * the code to the listener.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Driver for Software Update Over The Air (SUOTA).
 */
public class SuotaDriver extends GattControllerDriver {

    public static final String TAG = SuotaDriver.class.getSimpleName();
    public static final UUID imgBlockUuid = UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
    public static final UUID controlUuid = UUID.fromString("724249f0-5eC3-4b5f-8804-42345af08651");
    public static final UUID blockUuid;
    public static final UUID statusUuid;
    private static UUID notifyUuid;

    static {
        UUID.fromString("6c53db25-47a1-45fe-a022-7c92fb334fd4");
        blockUuid = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
        statusUuid = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");
        notifyUuid = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    }

    private static final UuidPair uuids;

    static {
        // Connection target: the update service plus the status characteristic whose notifications
        // onCharacteristicRead decodes.
        uuids = new UuidPair(
                GattControllerDriver.suotaServiceUuid, notifyUuid);
    }

    /**
     * Holds Callables that return Boolean; an entry of any other type fails the cast and aborts
     * with code 6.
     */
    public final Queue taskQueue;
    BluetoothGattService service;
    public OtaListener listener;
    /**
     * 0 means idle, 1 sends completion to onSendResult and 2 to onRebootResult.
     */
    private int operation = 0;
    /**
     * A one-element array that holds the block receiving status notifications and also serves as
     * the lock guarding it.
     */
    final OtaBlock[] pendingBlock;
    public final int[] retryCounter;
    final Runnable blockAckTimeout;
    final Runnable imgStartedTimeout;

    public SuotaDriver(Context context, String name) {
        super(context, name);
        this.taskQueue = new LinkedList();
        this.pendingBlock = new OtaBlock[]{null};
        this.retryCounter = new int[]{0};
        this.blockAckTimeout = (Runnable) (new BlockAckTimeoutTask(this));
        this.imgStartedTimeout = (Runnable) (new ImgStartedTimeoutTask(this));
    }

    // Reports the result to the listener according to the running operation, then resets it.
    private final void onOperationComplete(int errorCode) {
        if (listener != null) {
            switch (operation) {
                case 0:
                    // Code 1 while idle is expected, for example from stop() with nothing running,
                    // so only other codes log a warning.
                    if (errorCode != 1) {
                        Log.w(TAG, new StringBuilder(68).append("Completion status ").append(errorCode)
                                .append(" occurred but no operation in progress.").toString());
                    }
                    break;
                case 1:
                    listener.onSendResult(errorCode);
                    break;
                case 2:
                    listener.onRebootResult(errorCode);
                    break;
                default:
                    break;
            }
        }

        // The reset happens even without a listener, so a later completion without a new
        // startOperation is treated as idle.
        operation = 0;
    }

    @Override
    protected final UuidPair getServiceTarget() {
        return uuids;
    }

    final void stateName(int errorCode) {
        // Stops the connection, drops all queued steps, then reports the code for the running
        // operation, for example 4 from a failed write or 6 from a timeout.
        super.stop();
        taskQueue.clear();
        onOperationComplete(errorCode);
    }

    @Override
    protected final void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
        if (notifyUuid.equals(characteristic.getUuid())) {
            SuotaDriver driver = this;
            // The first byte, read as unsigned 8-bit (0 to 255), is the status; it is handed to
            // post rather than handled inline.
            int status = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).intValue();
            StatusNotifyTask task = new StatusNotifyTask(driver, status);
            post(task);
        } else {
            String tag = TAG;
            String uuidString = String.valueOf(characteristic.getUuid().toString());

            int uuidLength = uuidString.length();

            String notification = uuidLength != 0 ? "Recieved notification for unexpected characteristic ".concat(uuidString) :
                    new String("Recieved notification for unexpected characteristic ");
            Log.w(tag, notification);
        }

    }

    @Override
    public final void stop() {
        stateName(1);
    }

    @Override
    protected final void onStop() {
        // A connection without the update service aborts with code 6; otherwise the listener gets
        // connection event 2.
        service = bluetoothGatt.getService(suotaServiceUuid);
        BluetoothGattService foundService = this.service;
        if (foundService == null) {
            String tag = TAG;
            String message = String.valueOf(suotaServiceUuid.toString());
            int messageLength = message.length();
            if (messageLength != 0) {
                message = "SUOTA service not found: ".concat(message);
            } else {
                message = new String("SUOTA service not found: ");
            }

            Log.e(tag, message);
            stateName(6);
        } else {
            OtaListener otaListener = this.listener;

            if (otaListener != null) {
                otaListener.onConnectionEvent(2);
            }
        }

    }

    @Override
    protected final void onDisconnected() {
        // With the service cleared, checkConnected throws until the service is found again.
        service = null;

        OtaListener otaListener = this.listener;
        if (otaListener != null) {
            otaListener.onConnectionEvent(0);
        }
    }

    public final boolean startOperation(int operation) {
        // The operation must be set first, because an empty queue completes at once with code 0
        // for it and returns true.
        this.operation = operation;
        return hasPendingOperation();
    }

    final void checkConnected() {
        if (service == null) {
            throw new IllegalStateException("Not connected!");
        }
    }

    public final void closeGatt() {
        synchronized (pendingBlock) {
            // The block is installed under its lock before the write step is queued, so status
            // tasks that run after the step starts can find it.
            pendingBlock[0] = new BlockProvider(this);
        }

        taskQueue.add(new BlockWriteTask(this));
    }

    // Runs the next queued task; an empty queue completes the current operation.
    final boolean hasPendingOperation() {
        // Example: with two steps queued and each write succeeding, startOperation runs the first
        // step, its write callback runs the second, and the next callback finds the queue empty
        // and completes with 0.
        if (taskQueue.isEmpty()) {
            onOperationComplete(0);
            return true;
        } else {
            try {
                Callable task = (Callable) taskQueue.poll();
                // A step that returns false or throws aborts everything with code 6.
                boolean succeeded = (Boolean) task.call();
                if (succeeded) {
                    return true;
                } else {
                    stateName(6);
                    return false;
                }
            } catch (Exception e) {
                String tag = TAG;
                String message = String.valueOf(e.toString());

                int messageLength = message.length();
                if (messageLength != 0) {
                    message = "Exception running task, stopping: ".concat(message);
                } else {
                    message = new String("Exception running task, stopping: ");
                }

                Log.e(tag, message);
                stateName(6);
                return false;
            }
        }
    }
}
