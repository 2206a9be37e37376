/*
 * Handles the result of the descriptor write that enables battery notifications. A failed write
 * reports an error and schedules a reconnect. On success it stamps descriptorWriteTime, which
 * starts BatteryLevelReadCallback's retry window, and requests the battery level. If that request
 * returns false, it finishes connection setup without a battery level: device info is collected in
 * state 2 or 3, onStop is called, and state 2 becomes 3.
 */
package unnamed;

import static unnamed.GattControllerDriver.DEVICE_INFO_SERVICE_UUID;
import static unnamed.GattControllerDriver.FIRMWARE_REVISION_UUID;
import static unnamed.GattControllerDriver.HARDWARE_REVISION_UUID;
import static unnamed.GattControllerDriver.LOG_TAG;
import static unnamed.GattControllerDriver.MANUFACTURER_NAME_UUID;
import static unnamed.GattControllerDriver.MODEL_NUMBER_UUID;
import static unnamed.GattControllerDriver.SERIAL_NUMBER_UUID;
import static unnamed.GattControllerDriver.SOFTWARE_REVISION_UUID;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.SystemClock;
import android.util.Log;

/**
 * Handles the result of a descriptor write and then reads the battery level.
 */
final class NotifyEnableCallback extends DescriptorCallback {

  /**
   * Driver whose notification setup this finishes; its error reporting, timing fields and state
   * are updated here.
   */
  private GattControllerDriver device;

  NotifyEnableCallback(GattControllerDriver device) {
    this.device = device;
  }

  /**
   * Being async posts the result to the driver's handler thread, which checkThread below expects.
   */
  @Override
  public boolean isAsync() {
    // This operation can update internal state.
    return true;
  }

  @Override
  public void handleResult(int status) {
    boolean batteryLevelSet;
    if (status != BluetoothGatt.GATT_SUCCESS) {
      Log.e(LOG_TAG, "Descriptor write operation returned failure.");
      device.reportError(124);
      // On failure no battery read or device-info step follows; recovery is left to the reconnect.
      device.scheduleReconnect();
    } else {
      // Remember when the write finished so the battery level read can be
      // retried for a few seconds.
      device.descriptorWriteTime = SystemClock.elapsedRealtime();
      // When this returns true, the rest of the setup continues in the battery level read's result
      // handler rather than here.
      batteryLevelSet = device.readBatteryLevel();
      // If the read cannot be started, the connection still completes, without a battery reading.
      if (!batteryLevelSet) {
        GattControllerDriver device2 = device;
        device2.checkThread();
        ControllerDeviceInfo info = null;
        if (device2.state == 3 || device2.state == 2) {
          // A null level is passed because no battery read took place.
          ControllerInfoBuilder builder = new ControllerInfoBuilder().setBatteryLevel((Integer) null);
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
        // Only state 2 moves to 3; device info is set and onStop runs in either state before this
        // check.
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
