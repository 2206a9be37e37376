package unnamed;

/**
 * A controller driver.
 */
public interface ControllerInterface {

  /** Returns false if the driver could not start. */
  boolean start(ConnectionCallbacks callbacks);

  /** Bit 0 of flags skips telling the controller that it is being disconnected. */
  void stop(int flags);

  void dump(String tag, String prefix);
}
