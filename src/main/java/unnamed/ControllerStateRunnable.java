/*
 * Runnable that passes a state captured at construction to the service's setControllerState on
 * whichever thread runs it.
 */
package unnamed;

import com.google.vr.vrcore.controller.ControllerService;

public final class ControllerStateRunnable implements Runnable {
    private int state;
    private ControllerService outer;

    public ControllerStateRunnable(ControllerService outer, int state) {
      this.outer = outer;
      this.state = state;
    }

    @Override
    public final void run() {
      outer.setControllerState(state);
    }
}
