/*
 * After the work-thread check, counts one more bound client, updates timeout scheduling for the
 * new count and starts the manager if needed.
 */
package unnamed;

import com.google.vr.vrcore.controller.ControllerService;

public final class ServiceAcquireRunnable implements Runnable {
    private ControllerService outer;

    public ServiceAcquireRunnable(ControllerService outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      outer.checkWorkThread();
      outer.numBoundClients++;
      outer.updateTimeoutScheduling();
      outer.startManagerIfNeeded();
    }
}
