/*
 * Starts the thermal exit flow through the application's VrSessionController, guarded by the
 * thermal_exit_flow_enabled config flag. The boolean result tells the caller whether the flow was
 * started.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.common.VrCoreListenerService;

/**
 * Facility for launching a thermal limit UI when the phone is overheating. When expected to, a
 * warning alert will be displayed.
 */
public class ThermalExitUi {
  public final VrCoreListenerService listenerService;

  public ThermalExitUi(VrCoreListenerService listenerService) {
    this.listenerService = listenerService;
  }

  public boolean launchExitFlow() {
    // The controller may be null; in that case nothing can be launched and false is returned.
    VrSessionController daydreamManager = listenerService.application.daydreamManager;
    if (daydreamManager == null) {
      Log.w(VrCoreListenerService.TAG, "DaydreamManager unavailable, cannot show thermal exit UI.");
      return false;
    }
    if (!((Boolean) ((ConfigFlag) listenerService.application.getVrCoreComponents().configFlags
        .get("thermal_exit_flow_enabled")).get())) {
      return false;
    }
    Log.i(VrCoreListenerService.TAG, "Launching exit flow to allow phone to cool.");
    // Hands the controller the thermal notification identifier string from resources.
    daydreamManager.setPackageName(
        listenerService.application.getResources()
            .getString(ExitFlowStrings.IDENTIFIER_THERMAL_NOTIFICATION));
    return true;
  }
}
