/*
 * Sends a head-tracking recenter request to the listener registered for the manager's active VR
 * component. It stops with a warning when there is no active component, no listener for it, or a
 * listener target API below 7. If the remote call fails, it logs an error.
 */
package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;
import android.util.Log;

import com.google.vr.vrcore.daydream.DaydreamManagerImpl;

public final class RecenterHeadTrackingTask implements Runnable {

  private DaydreamManagerImpl manager;

  public RecenterHeadTrackingTask(DaydreamManagerImpl daydreamManagerImpl) {
    this.manager = daydreamManagerImpl;
  }

  @Override
  public void run() {
    ComponentName activeComponent = manager.vrCoreCallbacks.getComponent();
    if (activeComponent == null) {
      Log.w(DaydreamManagerImpl.TAG, "Can't request head tracking recenter: no active VR component.");
      return;
    }

    // The map is keyed by component, so only the active component's own listener is asked.
    ListenerRecord listener = manager.listeners.get(activeComponent);
    if (listener == null) {
      Log.w(DaydreamManagerImpl.TAG, "Can't request recenter: active VR component has no listener.");
      return;
    }

    if (listener.targetApiVersion < 7) { // Can only support recentering for API 7+ apps
      Log.w(DaydreamManagerImpl.TAG, "Can't request recenter: active VR component's target API is too old (< 7).");
      return;
    }

    try {
      // A RemoteException is logged and not rethrown, so the runnable still finishes normally.
      listener.listener.recenterHeadTracking();
    } catch (RemoteException e) {
      Log.e(DaydreamManagerImpl.TAG, "Client app died. Can't request recentering.");
    }
  }
}
