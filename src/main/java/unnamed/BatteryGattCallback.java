/*
 * Receives GATT client callbacks for the driver's connection and routes each result back to the
 * driver. Every callback first checks that it came from the driver's current bluetoothGatt by
 * reference, and reports an error otherwise. Read, write and descriptor-write results are matched
 * by UUID against the one pending operation stored on the driver under pendingLock; that slot is
 * cleared, and its callback then runs inline, or is posted through the CallbackQueue when it is
 * async. Connection-state and service-discovery events are posted as tasks, and characteristic
 * notifications update the driver's cached battery level directly.
 */
package unnamed;

import static unnamed.GattControllerDriver.BATTERY_LEVEL_UUID;
import static unnamed.GattControllerDriver.LOG_TAG;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.util.Log;

/**
 * Callback for receiving asynchronous notification from the GATT.
 *
 * <p>Results whose callbacks ask for it, and connection and service
 * discovery events, are forwarded to the driver through a task queue.
 */
final class BatteryGattCallback extends BluetoothGattCallback {

  /**
   * Driver whose bluetoothGatt, pending-operation slots, connection flags and battery level every
   * callback here reads or changes.
   */
  final GattControllerDriver device;
  /**
   * Built on the Handler passed in; async results and connection or discovery events are posted
   * here instead of being handled on the Bluetooth callback thread.
   */
  final CallbackQueue dispatcher;

  public BatteryGattCallback(GattControllerDriver device, Handler thread) {
    this.device = device;
    this.dispatcher = new CallbackQueue(thread);
  }

  @Override
  public final void onCharacteristicChanged(BluetoothGatt gatt,
      BluetoothGattCharacteristic characteristic) {
    // Every notification is forwarded unless the queue has been closed, and the forwarding runs on
    // the calling thread rather than through the queue.
    if (!dispatcher.closed) {
      device.onCharacteristicRead(characteristic);
    }
    if (BATTERY_LEVEL_UUID.equals(characteristic.getUuid())) {
      GattControllerDriver device2 = device;
      // Reads the first byte as unsigned 8-bit. Android returns null when the value has no byte at
      // that offset, so an empty value lands in the error branch, as does anything above 100.
      Integer batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
      if (batteryLevel != null && batteryLevel.intValue() <= 100) {
        // The listener fires only on a change: a notification repeating 80 after 80 is dropped,
        // while one of 79 updates the cache and notifies.
        if (!batteryLevel.equals(device2.batteryLevel)) {
          device2.batteryLevel = batteryLevel;
          device2.onBatteryLevelChanged(device2.batteryLevel);
        }
      } else {
        Log.e(LOG_TAG, "Invalid battery level" + batteryLevel);
      }
    }
  }

  @Override
  public final void onCharacteristicRead(BluetoothGatt gatt,
      BluetoothGattCharacteristic characteristic, final int status) {
    // Reference comparison, so results from a closed or replaced BluetoothGatt never touch the
    // pending slot.
    if (gatt != device.bluetoothGatt) {
      Log.e(LOG_TAG,
          "Received onCharacteristicRead notification for wrong GATT: "
              + gatt);
      device.reportError(111);
    } else {
      final CharacteristicCallback callback;
      // The pending slot is read and cleared under the lock, so one result consumes exactly one
      // outstanding request.
      synchronized (device.pendingLock) {
        if (device.pendingCharacteristic == null) {
          // A failed result with nothing pending is dropped silently; only an unexpected success
          // is reported as an error.
          if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.e(LOG_TAG,
                "onCharacteristicRead() received but no read pending.");
            device.reportError(111);
          }
          return;
        } else if (!characteristic.getUuid().equals(
            device.pendingCharacteristic.getKey())) {
          Log.e(LOG_TAG, "onCharacteristicRead() received for UUID "
              + characteristic.getUuid().toString() + " but expected "
              + device.pendingCharacteristic.getKey().toString());
          // On a UUID mismatch the slot is still cleared, and the waiting callback is never
          // invoked for that request.
          device.pendingCharacteristic = null;
          device.reportError(111);
          return;
        } else {
          callback = device.pendingCharacteristic.getValue();
          device.pendingCharacteristic = null;
        }
      }

      // Runs outside the lock: an async callback is queued for the handler thread, otherwise it
      // runs at once on this thread.
      if (callback.isAsync()) {
        dispatcher.post(new CharacteristicChangeTask(callback, characteristic, status));
      } else {
        callback.handleRead(characteristic, status);
      }
    }
  }

  @Override
  public final void onCharacteristicWrite(BluetoothGatt gatt,
      BluetoothGattCharacteristic characteristic, final int status) {
    if (gatt != device.bluetoothGatt) {
      Log.e(LOG_TAG,
          "Received onCharacteristicWrite notification for unrecognized GATT: "
              + gatt);
      device.reportError(111);
    } else {
      final CharacteristicCallback callback;
      synchronized (device.pendingLock) {
        if (device.pendingCharacteristic == null) {
          if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.e(LOG_TAG,
                "onCharacteristicWrite() received but no write pending.");
            device.reportError(111);
          }
          return;
        } else if (!characteristic.getUuid().equals(
            device.pendingCharacteristic.getKey())) {
          device.reportError(111);
          Log.e(LOG_TAG, "onCharacteristicWrite() received for UUID "
              + characteristic.getUuid().toString() + " but expected "
              + device.pendingCharacteristic.getKey().toString());
          device.pendingCharacteristic = null;
          return;
        } else {
          callback = device.pendingCharacteristic.getValue();
          device.pendingCharacteristic = null;
        }
      }

      if (callback.isAsync()) {
        dispatcher.post(new CharacteristicWriteTask(callback, characteristic, status));
      } else {
        // Write results also go to handleRead, because CharacteristicCallback has only that one
        // result method.
        callback.handleRead(characteristic, status);
      }
    }
  }

  @Override
  public final void onConnectionStateChange(BluetoothGatt gatt, final int status,
      final int newState) {
    if (gatt != device.bluetoothGatt) {
      Log.e(LOG_TAG,
          "Received onConnectionStateChange notification for unrecognized GATT: "
              + gatt + ", expected: " + device.bluetoothGatt);
      device.reportError(111);
    } else {
      if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        // A disconnect while the driver is marked connected also queues a stop task for the
        // driver.
        if (device.connected) {
          dispatcher.post(new DriverStopTask(this));
        }
        // When a caller is waiting on disconnectLatch, the disconnect is consumed here and the
        // state-change task below is not posted.
        if (device.disconnectLatch != null) {
          // Release whoever is waiting for the disconnect.
          device.disconnectLatch.countDown();
          return;
        }
      }
      // All other transitions, and disconnects with no latch set, reach the driver with the raw
      // status and newState.
      dispatcher.post(new IndexedValueTask(this, status, newState));
    }
  }

  @Override
  public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
      final int status) {
    if (gatt != device.bluetoothGatt) {
      Log.e(LOG_TAG,
          "Received onDescriptorWrite notification for unrecognized GATT: "
              + gatt);
      device.reportError(111);
    } else {
      final DescriptorCallback callback;
      synchronized (device.pendingLock) {
        if (device.pendingDescriptor == null) {
          // As with reads, only a successful descriptor write that arrives with nothing pending is
          // reported.
          if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.e(LOG_TAG,
                "onDescriptorWrite() received but no write pending.");
            device.reportError(111);
          }
          return;
        } else if (!descriptor.getUuid().equals(
            device.pendingDescriptor.getKey())) {
          Log.e(LOG_TAG, "onDescriptorWrite() received for UUID "
              + descriptor.getUuid().toString() + " but expected "
              + device.pendingDescriptor.getKey().toString());
          device.reportError(111);
          device.pendingDescriptor = null;
          return;
        } else {
          callback = device.pendingDescriptor.getValue();
          device.pendingDescriptor = null;
        }
      }

      // DescriptorCallback results carry only the status; the descriptor is passed along just for
      // the queued task.
      if (callback.isAsync()) {
        dispatcher.post(new DescriptorCallbackTask(callback, descriptor, status));
      } else {
        callback.handleResult(status);
      }
    }
  }

  @Override
  public final void onServicesDiscovered(BluetoothGatt gatt, final int status) {
    if (gatt != device.bluetoothGatt) {
      Log.e(LOG_TAG,
          "Received onServicesDiscovered notification for unrecognized GATT: "
              + gatt);
      device.reportError(111);
    } else {
      // Discovery results are always queued, never handled on the Bluetooth thread.
      dispatcher.post(new StateChangeTask(this, status));
    }
  }
}
