/*
 * Runnable that calls connect on the manager with no thread check, unlike ManagerStartRunnable.
 */
package unnamed;

final class ManagerConnectRunnable implements Runnable {
  private ControllerManager binder;

  ManagerConnectRunnable(ControllerManager manager) {
    binder = manager;
  }

  @Override
  public final void run() {
    binder.connect();
  }
}
