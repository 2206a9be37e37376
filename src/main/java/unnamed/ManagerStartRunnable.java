/*
 * Runnable that runs the manager's thread check and only then connects, so the check precedes any
 * connect attempt.
 */
package unnamed;

final class ManagerStartRunnable implements Runnable {
  private ControllerManager binder;

  ManagerStartRunnable(ControllerManager manager) {
    binder = manager;
  }

  @Override
  public final void run() {
    ControllerManager manager = binder;
    manager.checkThread();
    manager.connect();
  }
}
