/*
 * Runnable that disconnects and drops the service's manager, if there is one, then counts down the
 * latch for whoever waits on it.
 */
package unnamed;

import com.google.vr.vrcore.controller.ControllerService;

import java.util.concurrent.CountDownLatch;

public final class ServiceShutdownRunnable implements Runnable {
    private CountDownLatch latch;
    private ControllerService outer;

    public ServiceShutdownRunnable(ControllerService outer, CountDownLatch latch) {
      this.outer = outer;
      this.latch = latch;
    }

    @Override
    public final void run() {
      if (outer.controllerManager != null) {
        outer.controllerManager.disconnect();
        outer.controllerManager = null;
      }
      // Reached whether or not a manager existed, so a waiter is released in both cases.
      latch.countDown();
    }
}
