/*
 * Creates an RfcommConnection for a device address, always with the same fixed UUID.
 */
package unnamed;

import java.util.UUID;

class ControllerFactory {
    public RfcommConnection createController(String deviceAddress) {
        return new RfcommConnection(deviceAddress, UUID.fromString("ab001ac1-d740-4abb-a8e6-1cb5a49628fa"));
    }
}
