/*
 * Runnable that moves the service's timeout deadline to 15 seconds past the current elapsed
 * realtime, a clock that keeps counting during deep sleep.
 */
package unnamed;

import android.os.SystemClock;

import com.google.vr.vrcore.controller.ControllerService;

public final class ServiceDeadlineRunnable implements Runnable {
    private ControllerService outer;

    public ServiceDeadlineRunnable(ControllerService outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      outer.timeoutDeadline = SystemClock.elapsedRealtime() + 15000L;
    }
}
