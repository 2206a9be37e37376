/*
 * Wraps service lifecycle calls: startControllerService stamps service.lastRecenterTimeMillis with
 * ControllerService.getElapsedRealtime() before starting the given intent, and stopOwnerService
 * stops the passed service.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

import com.google.vr.vrcore.controller.ControllerService;

public class ServiceLauncher {
  final ControllerService service;

  public ServiceLauncher(ControllerService service) {
    this.service = service;
  }

  public void stopOwnerService(Service ownerService) {
    ownerService.stopSelf();
  }

  public void startControllerService(Intent serviceIntent) {
    service.lastRecenterTimeMillis = ControllerService.getElapsedRealtime();
    service.startService(serviceIntent);
  }
}
