/*
 * Runnable posted by VrModeListener.onUnbound that turns the service's vrModeEnabled flag off
 * after checking the work thread.
 */
package unnamed;

import com.google.vr.vrcore.controller.ControllerService;

final class VrModeDisabler implements Runnable {
  private VrModeListener owner;

  VrModeDisabler(VrModeListener ownerListener) {
    owner = ownerListener;
  }

  @Override
  public final void run() {
    ControllerService controllerService = owner.service;
    String prefix = String.valueOf("VR mode ");
    String mode = String.valueOf("disabled");
    new StringBuilder(prefix.length() + mode.length()).append(prefix).append(mode);
    controllerService.checkWorkThread();
    // Listener refresh and timeout rescheduling happen only on an actual on-to-off change, so
    // repeated unbinds do nothing.
    if (controllerService.vrModeEnabled) {
      controllerService.vrModeEnabled = false;
      controllerService.refreshListenerPackages();
      controllerService.updateTimeoutScheduling();
    }
  }
}
