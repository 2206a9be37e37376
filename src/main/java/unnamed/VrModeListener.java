/*
 * Turns ServiceConnectionListener callbacks into runnables queued through a CallbackQueue built on
 * the service's work handler: a component change posts ActiveComponentChanger, a bind posts
 * VrModeEnabler and an unbind posts VrModeDisabler, each acting on the shared service.
 */
package unnamed;

import android.content.ComponentName;

import com.google.vr.vrcore.controller.ControllerService;

public final class VrModeListener extends CallbackQueue implements ServiceConnectionListener {
  final ControllerService service;

  public VrModeListener(ControllerService service) {
    super(service.workHandler);
    this.service = service;
  }

  @Override
  public final void onComponentChanged(ComponentName componentName) {
    post(new ActiveComponentChanger(this, componentName));
  }

  @Override
  public final void onBound() {
    post(new VrModeEnabler(this));
  }

  @Override
  public final void onUnbound() {
    post(new VrModeDisabler(this));
  }
}
