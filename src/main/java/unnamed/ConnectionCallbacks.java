package unnamed;

/**
 * What a controller driver reports to its user.
 */
public interface ConnectionCallbacks {

  /** The link is up and the device info has been read. */
  void onControllerConnected(ControllerInterface controller, ControllerDeviceInfo controllerInfo);

  /**
   * ControllerUpdate reuses its events after clear(), so a reference kept past this call may later
   * show other values.
   */
  void onControllerUpdate(ControllerUpdate controllerUpdate);

  /** The battery level changed; null means it is unknown. */
  void onErrorCode(Integer batteryLevel);

  /** A connected link was lost. */
  void onConnectionLost();
}
