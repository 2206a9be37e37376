package unnamed;

import static unnamed.GattControllerDriver.LOG_TAG;

import android.util.Log;

/**
 * Connection retry task; reconnects only if the driver is still in the
 * expected state.
 */
final class ConnectRetryTask implements Runnable {

  private GattControllerDriver device;

  ConnectRetryTask(GattControllerDriver device) {
    this.device = device;
  }

  @Override
  public void run() {
    // The state may have changed between scheduling and running; only state 1 leads to a connect.
    if (device.state == 1) {
      device.connect();
    } else {
      Log.w(LOG_TAG,
          "Not retrying connection, in incorrect state: " + device.state);
    }
  }
}
