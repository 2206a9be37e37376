/*
 * Runnable posted by VrModeListener.onBound that turns the service's vrModeEnabled flag on after
 * checking the work thread.
 */
package unnamed;

import com.google.vr.vrcore.controller.ControllerService;

final class VrModeEnabler implements Runnable {
  private VrModeListener owner;

  VrModeEnabler(VrModeListener ownerListener) {
    owner = ownerListener;
  }

  @Override
  public final void run() {
    ControllerService controllerService = owner.service;
    String prefix = String.valueOf("VR mode ");
    String mode = String.valueOf("enabled");
    new StringBuilder(prefix.length() + mode.length()).append(prefix).append(mode);
    controllerService.checkWorkThread();
    // Listener refresh and timeout rescheduling happen only on an actual off-to-on change, so
    // repeated binds do nothing.
    if (!controllerService.vrModeEnabled) {
      controllerService.vrModeEnabled = true;
      controllerService.refreshListenerPackages();
      controllerService.updateTimeoutScheduling();
    }
  }
}
