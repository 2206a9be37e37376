/*
 * Plain holder of controller identity, version strings, battery level and Cardboard device
 * parameters. Its package-private constructor leaves every field null.
 */
package unnamed;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

public final class ControllerDeviceInfo {
    public String id;
    public String manufacturer;
    public Integer batteryLevel;
    public String firmwareVersion;
    public String hardwareVersion;
    public String name;
    public String softwareRevision;
    public DeviceParams params;

    ControllerDeviceInfo() {
    }
}
