/*
 * Runnable that reports a connection with no controller to the manager. In state 0 it first posts
 * status 7065 and schedules a timeout; in state 1 it reports only when an emulator client exists;
 * any other state does nothing.
 */
package unnamed;

final class ConnectionRetryRunnable implements Runnable {
  private ControllerManager binder;

  ConnectionRetryRunnable(ControllerManager manager) {
    binder = manager;
  }

  @Override
  public final void run() {
    if (binder.state == 0) {
      binder.postStatus(7065);
      binder.scheduleTimeout();
      binder.onControllerConnected(null /* controller */, null /* controllerInfo */);
    } else if (binder.state == 1) {
      if (binder.emulatorClient != null) {
        binder.onControllerConnected(null /* controller */, null /* controllerInfo */);
      }
    }
  }
}
