/*
 * Reacts to connection events for the manager. Bind and unbind do nothing, while a component
 * change clears every callback and message queued on the manager's handler.
 */
package unnamed;

import android.content.ComponentName;

import com.google.vr.vrcore.daydream.DaydreamManagerImpl;

public final class VrSessionCallbacksAdapter implements ServiceConnectionListener {

  private DaydreamManagerImpl manager;

  public VrSessionCallbacksAdapter(DaydreamManagerImpl daydreamManagerImpl) {
    this.manager = daydreamManagerImpl;
  }

  @Override
  public void onBound() {
  }

  @Override
  public void onUnbound() {
  }

  @Override
  public void onComponentChanged(ComponentName componentName) {
    // Drop all pending handler work when the component changes.
    manager.handler.removeCallbacksAndMessages(null);
  }
}
