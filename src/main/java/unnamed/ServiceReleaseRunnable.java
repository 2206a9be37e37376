/*
 * Runnable that, after the work-thread check, counts one bound client fewer and updates timeout
 * scheduling.
 */
package unnamed;

import com.google.vr.vrcore.controller.ControllerService;

public final class ServiceReleaseRunnable implements Runnable {
    private ControllerService outer;

    public ServiceReleaseRunnable(ControllerService outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      ControllerService service = outer;
      service.checkWorkThread();
      // The guard keeps the count from going below zero on an unmatched release.
      if (service.numBoundClients > 0) {
        service.numBoundClients--;
      }
      service.updateTimeoutScheduling();
    }
}
