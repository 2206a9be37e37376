package unnamed;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

/**
 * Plain controller description filled in through ControllerInfoBuilder.
 */
public final class ControllerInfo2 {
    public String id;
    public String manufacturer;
    public Integer batteryLevel;
    public String firmwareVersion;
    public String hardwareVersion;
    public String name;
    public String softwareRevision;
    public DeviceParams params;

    ControllerInfo2() {
    }
}
