/*
 * Runnable that acts on the service's current manager: after the manager's thread check, it
 * reconnects a manager in state 2, throws for one in state 3, and otherwise only logs a warning.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.controller.ControllerService;

public final class ClearErrorRunnable implements Runnable {
    private ControllerService outer;

    public ClearErrorRunnable(ControllerService outer) {
      this.outer = outer;
    }

    @Override
    public final void run() {
      // If the service holds no manager, nothing happens.
      if (outer.controllerManager != null) {
        ControllerManager manager = outer.controllerManager;
        manager.checkThread();
        // State 3 is disposed, state 2 is the error state.
        if (manager.state == 3) {
          throw new IllegalStateException("ControllerManager is disposed. It can no longer be used.");
        } else if (manager.state == 2) {
          manager.connect();
        } else {
          Log.w(ControllerManager.TAG, "No error state to clear.");
        }
      }
    }
}
