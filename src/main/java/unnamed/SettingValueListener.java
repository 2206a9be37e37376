package unnamed;

/**
 * Told when the emulator address in the settings changes.
 */
public interface SettingValueListener {
  /**
   * Called on every change, with the address that is now set.
   */
  void onEmulatorAddressChanged(String address);
}
