/*
 * Carries a change of the active VR component onto the controller service, one runnable per
 * VrModeListener.onComponentChanged. run checks that it is on the work thread, stores the
 * component and refreshes listener packages. It clears the timeout deadline to -1 only when the
 * new component is non-null and VR mode is enabled.
 */
package unnamed;

import android.content.ComponentName;
import android.os.SystemClock;

import com.google.vr.vrcore.controller.ControllerService;

final class ActiveComponentChanger implements Runnable {
  private ComponentName componentName;
  private VrModeListener owner;

  ActiveComponentChanger(VrModeListener ownerListener, ComponentName componentName) {
    owner = ownerListener;
    this.componentName = componentName;
  }

  @Override
  public final void run() {
    ControllerService controllerService = owner.service;
    ComponentName activeComponent = componentName;
    String componentText = String.valueOf(activeComponent);
    new StringBuilder(componentText.length() + 32).append("VR active component changed to: ").append(componentText);
    // Runs before any service field is written.
    controllerService.checkWorkThread();
    controllerService.activeVrComponent = activeComponent;
    controllerService.refreshListenerPackages();
    if ((activeComponent != null) && (controllerService.vrModeEnabled)) {
      SystemClock.elapsedRealtime();
      long previousDeadline = controllerService.timeoutDeadline;
      controllerService.timeoutDeadline = -1L;
    }
  }
}
