package unnamed;

/**
 * What the emulator client reports to its user.
 */
public interface EmulatorCallback {

  /** The emulator connected. */
  void onRetry();

  /**
   * Called on the network thread with one update object reused for every sample; copy what must be
   * kept.
   */
  void onRemoteUpdate(ControllerUpdate controllerUpdate);

  void onEmulatorDisconnected();
}
