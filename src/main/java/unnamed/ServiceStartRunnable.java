/*
 * Runnable that clears the scheduled-timeout flag and asks the service starter to stop the service
 * at most once, since the request flag stays set afterward.
 */
package unnamed;

import com.google.vr.vrcore.controller.ControllerService;

public final class ServiceStartRunnable implements Runnable {
    private ControllerService outer;

    public ServiceStartRunnable(ControllerService outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      ControllerService service = outer;
      service.timeoutScheduled = false;
      if (!service.serviceStopRequested) {
        service.serviceStopRequested = true;
        service.serviceStarter.stopOwnerService(service);
      }
    }
}
