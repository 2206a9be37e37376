package unnamed;

/**
 * Callback used for reporting updates of the wrapped phone/controller.
 */
public interface ControllerListener {

  /**
   * From ControllerManager: 0 not connected or disposed, 1 connecting, 2 connected, 3 controller
   * connected.
   */
  void onStateChanged(int connection_state, ControllerDeviceInfo controllerInfo);

  void onReset();

  void onControllerUpdate(ControllerUpdate update);

  void onErrorCode(Integer errorCode);

}
