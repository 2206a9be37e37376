/*
 * Runnable that switches the service between maintenance and normal mode. Leaving maintenance
 * starts the manager if needed. Entering it cancels any pending recenter task, disconnects the
 * manager and drops the reference, or only warns when no manager exists.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.controller.ControllerService;

public final class MaintenanceModeRunnable implements Runnable {
    private boolean maintenance;
    private ControllerService outer;

    public MaintenanceModeRunnable(ControllerService outer, boolean maintenance) {
      this.outer = outer;
      this.maintenance = maintenance;
    }

    @Override
    public final void run() {
      String valueOf;
      ControllerService service = outer;
      final boolean maintenance = this.maintenance;
      if (maintenance) {
        valueOf = "MAINTENANCE MODE";
      } else {
        valueOf = "NORMAL MODE";
      }
      valueOf = String.valueOf(valueOf);
      if (valueOf.length() != 0) {
        "Controller is now in ".concat(valueOf);
      } else {
        new String("Controller is now in ");
      }

      // The flag is stored in both modes, before the manager is started or stopped.
      service.managerDisabled = maintenance;
      if (!maintenance) {
        service.startManagerIfNeeded();
      } else if (service.controllerManager == null) {
        Log.w(ControllerService.TAG, "ControllerManager was already destroyed.");
      } else {
        // Remove any scheduled re-centering of the view.
        service.workHandler.removeCallbacks(service.delayedRecenterTask);
        service.controllerManager.disconnect();
        // Clearing the field means a second maintenance request only logs the warning.
        service.controllerManager = null;
      }
    }
}
