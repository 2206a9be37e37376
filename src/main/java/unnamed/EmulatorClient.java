package unnamed;

/**
 * Link to a controller emulator on a paired phone or watch over Bluetooth RFCOMM. The state is 0
 * stopped, 1 running or 2 stopping; ControllerManager starts and stops it.
 */
public final class EmulatorClient {

  /** Starts the network thread. */
  interface ThreadStarter {
    void start(Thread thread);
  }

  public int state;
  final String address;
  final EmulatorCallback callback;
  final ControllerFactory connectionFactory = new ControllerFactory();
  /**
   * Starts the network thread directly with Thread.start.
   */
  final ThreadStarter threadStarter = Thread::start;
  RfcommConnection connection;
  public EmulatorNetworkThread networkThread;
  /**
   * volatile because the network thread writes it and reads it to space connection attempts at
   * least a second apart.
   */
  public volatile long lastConnectionAttempt;

  public EmulatorClient(EmulatorCallback callback, String address) {
    this.callback = callback;
    this.address = address;
  }
}
