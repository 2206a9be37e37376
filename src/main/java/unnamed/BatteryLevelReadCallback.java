/*
 * Handles the result of reading the battery level during connection setup. A value from 0 to 100
 * updates the driver's cached level, and the callback then enables or disables battery
 * notifications according to batteryNotificationsEnabled. An invalid value is read again while
 * less than 3000 ms have passed since descriptorWriteTime and fewer than MAX_RETRIES re-reads have
 * been made. When the retries run out or the notification setup fails, it collects device info
 * (only in state 2 or 3), calls onStop, and moves state 2 to 3. A failed read reports an error and
 * schedules a reconnect instead.
 */
package unnamed;

import static unnamed.GattControllerDriver.CLIENT_CONFIG_UUID;
import static unnamed.GattControllerDriver.DEVICE_INFO_SERVICE_UUID;
import static unnamed.GattControllerDriver.FIRMWARE_REVISION_UUID;
import static unnamed.GattControllerDriver.HARDWARE_REVISION_UUID;
import static unnamed.GattControllerDriver.LOG_TAG;
import static unnamed.GattControllerDriver.MANUFACTURER_NAME_UUID;
import static unnamed.GattControllerDriver.MODEL_NUMBER_UUID;
import static unnamed.GattControllerDriver.SERIAL_NUMBER_UUID;
import static unnamed.GattControllerDriver.SOFTWARE_REVISION_UUID;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;

/**
 * Result handler for reading the battery level.
 */
final class BatteryLevelReadCallback extends CharacteristicCallback {

  /**
   * Driver that issued the read; its cached level, state, GATT and timing fields are read and
   * updated here.
   */
  private GattControllerDriver device;

  /**
   * Re-reads in the current retry window. The window also ends after MAX_RETRIES reads, so the
   * retries end even where the clock does not move between reads.
   */
  private int retries;
  /**
   * Caps the retries: with a frozen clock, reads stop after 30 re-reads rather than looping
   * forever.
   */
  private static final int MAX_RETRIES = 30;

  /**
   * The same instance is passed back to readCharacteristic on a retry, so its retries count
   * carries across re-reads.
   */
  BatteryLevelReadCallback(GattControllerDriver device) {
    this.device = device;
  }

  /**
   * Being async makes BatteryGattCallback post the result through its queue instead of running it
   * on the Bluetooth thread.
   */
  @Override
  public boolean isAsync() {
    // This operation can update internal state.
    return true;
  }

  @Override
  public void handleRead(BluetoothGattCharacteristic characteristic, int status) {
    // A failed read does not retry in place; recovery is left to the driver's reconnect.
    if (status != BluetoothGatt.GATT_SUCCESS) {
      Log.e(LOG_TAG, "Characteristic read failed obtaining battery level.");
      device.reportError(125);
      device.scheduleReconnect();
    } else {
      // Read first battery level.
      GattControllerDriver device2 = device;
      Integer batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
      if (batteryLevel != null && batteryLevel.intValue() <= 100) {
        // A valid reading resets the count, so a later retry window starts again from zero.
        retries = 0;
        if (!batteryLevel.equals(device2.batteryLevel)) {
          device2.batteryLevel = batteryLevel;
          device2.onBatteryLevelChanged(device2.batteryLevel);
        }
      } else {
        Log.e(LOG_TAG, "Invalid battery level" + batteryLevel);
        // Setting the level to null sends an out-of-range reading down the same retry path as a
        // missing one.
        batteryLevel = null;
      }
      if (batteryLevel == null) {
        // If the notifications were just registered and we do not timeout after a retry elapse,
        // try to read the battery level again.
        long callbackElapsed = SystemClock.elapsedRealtime() - device.descriptorWriteTime;
        // Example: 2500 ms after the descriptor write with retries at 5, retries becomes 6 and the
        // read is reissued; at 3000 ms, or once retries reaches 30, it gives up.
        if (callbackElapsed < 3000L && retries < MAX_RETRIES) {
          retries++;
          device.readCharacteristic(characteristic, this);
        } else {
          // Cleared on giving up, so the instance starts fresh if it is used again.
          retries = 0;
          Log.e(LOG_TAG, "Battery level notifications disabled, no valid battery level received.");
          device.reportError(125);
          device2 = device;
          device2.checkThread();
          ControllerDeviceInfo info;
          // Device info is collected only in state 2 or 3; in any other state deviceInfo is set to
          // null.
          if (device2.state != 3 && device2.state != 2) {
            info = null;
          } else {
            // The battery level is null here because no valid reading was obtained.
            ControllerInfoBuilder builder = new ControllerInfoBuilder().setBatteryLevel((Integer) null);
            BluetoothGattService service = device2.bluetoothGatt.getService(DEVICE_INFO_SERVICE_UUID);
            if (service != null) {
              // Each of the six Device Information characteristics is read into the same builder
              // before it is built.
              device2.readDeviceInfoCharacteristic(service, MANUFACTURER_NAME_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, MODEL_NUMBER_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, HARDWARE_REVISION_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, SOFTWARE_REVISION_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, FIRMWARE_REVISION_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, SERIAL_NUMBER_UUID, builder);
            } else {
              Log.w(LOG_TAG, "Device Info Service missing collecting device info.");
            }
            info = builder.build();
          }
          device2.deviceInfo = info;
          // onStop runs before the state change, and only state 2 advances to 3; a driver already
          // in state 3 stays there.
          device2.onStop();
          if (device2.state == 2) {
            device2.setState(3);
            if (device2.deviceInfo != null) {
              // The device info summary is built but not logged.
              "  Manufacturer:      ".concat(String.valueOf(device2.deviceInfo.manufacturer));
              "  Model Number:      ".concat(String.valueOf(device2.deviceInfo.name));
              "  Software Revision: ".concat(String.valueOf(device2.deviceInfo.softwareRevision));
              "  Firmware Revision: ".concat(String.valueOf(device2.deviceInfo.firmwareVersion));
              "  Hardware Revision: ".concat(String.valueOf(device2.deviceInfo.hardwareVersion));
              "  Battery Level:     ".concat(String.valueOf(device2.deviceInfo.batteryLevel));
            }
          }
        }
      } else {
        // Read succeeded, continue registering for notifications if necessary.
        Log.i(LOG_TAG, "Set battery level notifications: " + device.batteryNotificationsEnabled);
        // Stays true when no enable or disable step fails. If the disable branch finds the
        // descriptor already holds DISABLE_NOTIFICATION_VALUE, no write is issued and the callback
        // gets success through a posted task, as enableNotification does.
        boolean setSuccess = true;
        // enableNotification reports failure through its return value, and the disable branch
        // below is then skipped.
        if (device.batteryNotificationsEnabled) {
          if (!device.enableNotification(characteristic, device.connectionCallback)) {
            setSuccess = false;
          }
        }
        // Notifications are disabled only when they are not wanted; setSuccess is still true here
        // because the enable branch did not run.
        if (!device.batteryNotificationsEnabled && setSuccess) {
          GattControllerDriver device3 = device;
          // Deregister for future change notices (battery level) from the
          // remote device.
          DescriptorCallback callback = device.connectionCallback;
          // Local delivery is turned off before the remote Client Characteristic Configuration
          // descriptor is cleared.
          device3.bluetoothGatt.setCharacteristicNotification(characteristic, false);

          // Write the "Client Characteristic Configuration" for this
          // characteristic to disable notifications.
          BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
          if (descriptor == null) {
            Log.e(LOG_TAG, "Bluetooth descriptor not found in characteristic.");
            setSuccess = false;
          } else if (!Arrays.equals(
              descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
            // The value is written only when it differs, so a descriptor that is already disabled
            // costs no remote write.
            boolean setValue = descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            if (!setValue) {
              Log.e(LOG_TAG, "Failed to disable notification on descriptor.");
              setSuccess = false;
            } else {
              // The return value only tells whether the request was issued; the result itself
              // later reaches callback through onDescriptorWrite.
              setSuccess = device3.writeDescriptor(descriptor, callback);
              if (!setSuccess) {
                Log.e(LOG_TAG,
                    "Descriptor write request returned failure when disabling notify characteristics.");
              }
            }
          } else {
            device3.post(new NotificationEnableRunnable(callback, descriptor));
          }
        }
        // Any failure in setup takes the same finishing path as exhausted retries, but keeps the
        // last valid battery level in the device info.
        if (!setSuccess) {
          Log.e(LOG_TAG, "Failed to set battery level notifications: " + device.batteryNotificationsEnabled);
          device2 = device;
          // The level is captured from the driver before checkThread and the state checks.
          Integer lastBatteryLevel = device.batteryLevel;
          device2.checkThread();
          ControllerDeviceInfo info;
          if (device2.state != 3 && device2.state != 2) {
            info = null;
          } else {
            ControllerInfoBuilder builder = new ControllerInfoBuilder().setBatteryLevel(lastBatteryLevel);
            BluetoothGattService service = device2.bluetoothGatt.getService(DEVICE_INFO_SERVICE_UUID);
            if (service != null) {
              device2.readDeviceInfoCharacteristic(service, MANUFACTURER_NAME_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, MODEL_NUMBER_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, HARDWARE_REVISION_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, SOFTWARE_REVISION_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, FIRMWARE_REVISION_UUID, builder);
              device2.readDeviceInfoCharacteristic(service, SERIAL_NUMBER_UUID, builder);
            } else {
              Log.w(LOG_TAG, "Device Info Service missing collecting device info.");
            }
            info = builder.build();
          }
          device2.deviceInfo = info;
          device2.onStop();
          if (device2.state == 2) {
            device2.setState(3);
            if (device2.deviceInfo != null) {
              // The device info summary is built but not logged.
              "  Manufacturer:      ".concat(String.valueOf(device2.deviceInfo.manufacturer));
              "  Model Number:      ".concat(String.valueOf(device2.deviceInfo.name));
              "  Software Revision: ".concat(String.valueOf(device2.deviceInfo.softwareRevision));
              "  Firmware Revision: ".concat(String.valueOf(device2.deviceInfo.firmwareVersion));
              "  Hardware Revision: ".concat(String.valueOf(device2.deviceInfo.hardwareVersion));
              "  Battery Level:     ".concat(String.valueOf(device2.deviceInfo.batteryLevel));
            }
          }
        }
      }
    }
  }
}
