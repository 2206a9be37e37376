/*
 * Final step of connection setup after a descriptor write. Whatever the write's status, it builds
 * ControllerDeviceInfo from the Device Information service, carrying the driver's cached battery
 * level, but only when the driver is in state 2 or 3. Otherwise deviceInfo becomes null. It then
 * calls onStop and advances the driver from state 2 to state 3, so a failed notification setup
 * still completes the connection.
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
import android.util.Log;

/**
 * Continues the connection process after a descriptor write, even if the
 * write failed.
 */
final class ConnectContinueCallback extends DescriptorCallback {

  private GattControllerDriver device;

  /**
   * The driver passed in is the one whose state, GATT and battery level handleResult reads and
   * updates.
   */
  ConnectContinueCallback(GattControllerDriver device) {
    this.device = device;
  }

  /**
   * Being async posts the result to the driver's handler thread, where checkThread is expected to
   * pass.
   */
  @Override
  public boolean isAsync() {
    // This operation can update internal state.
    return true;
  }

  @Override
  public void handleResult(int status) {
    // The failure is only logged; the connection continues with whatever notification state the
    // device has.
    if (status != BluetoothGatt.GATT_SUCCESS) {
      Log.e(LOG_TAG, "Descriptor write operation returned failure. Continue to connect.");
    }
    GattControllerDriver device2 = device;
    // A null level is possible when no valid reading was cached, and it passes into the builder
    // unchanged.
    Integer lastBatteryLevel = device.batteryLevel;
    device2.checkThread();
    ControllerDeviceInfo info;
    if (device2.state != 3 && device2.state != 2) {
      info = null;
    } else {
      ControllerInfoBuilder builder = new ControllerInfoBuilder().setBatteryLevel(lastBatteryLevel);
      // When the service is absent, only a warning is logged, and the info is built with just the
      // battery level set.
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
    // Only state 2 advances; state 3 keeps its value, although its deviceInfo and onStop call are
    // still refreshed above.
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
