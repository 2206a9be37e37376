/*
 * Creates an EmulatorClient for the given callback and emulator address.
 */
package unnamed;

class EmulatorClientFactory {
    public EmulatorClient createClient(EmulatorCallback emulatorCallback, String emulatorAddress) {
        return new EmulatorClient(emulatorCallback, emulatorAddress);
    }
}
