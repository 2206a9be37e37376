/*
 * Reports a lost connection only when the manager is in state 1 and has an emulator client;
 * otherwise it does nothing.
 */
package unnamed;

final class ControllerTimeoutRunnable implements Runnable {
  private ControllerManager binder;

  ControllerTimeoutRunnable(ControllerManager manager) {
    binder = manager;
  }

  @Override
  public final void run() {
    if (binder.state == 1) {
      if (binder.emulatorClient != null) {
        binder.onConnectionLost();
      }
    }
  }
}
