/*
 * Entry points for the controller service: a version check and listener registration and
 * unregistration. Registration is validated here but carried out later on the service's work
 * handler, while unregistration edits the service's listener map directly on the calling thread.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.controller.ControllerService;

public final class ControllerServiceStub extends ServiceStubBase {
    final ControllerService service;

    public ControllerServiceStub(ControllerService outer) {
      this.service = outer;
    }

    @Override
    public final int checkVersion(int currVersion) {
      // Any version of 0 or less yields 3, and every positive version yields 0.
      if (currVersion <= 0) {
        return 3;
      }
      return 0;
    }
    @Override
    public final void onVersionChanged(int newVersion) {}
    @Override
    public final boolean registerListener(int callerUid, String packageName, ControllerServiceListener listener) {
      // Any nonzero caller uid or a null listener is rejected. A true result only means the
      // registration was queued, not that it has completed.
      if ((callerUid != 0) || (listener == null)) {
        return false;
      }
      final String callerKey = this.service.makeCallerKey(packageName);
      final int callingPid = ControllerService.getCallerUid();

      service.workHandler.post(new ServiceCallbackRunnable(this /* binder */, callerKey,
              listener /* listener */, callingPid));
      return true;
    }
    @Override
    public final boolean unregisterListener(String packageName) {
      String callerKey = this.service.makeCallerKey(packageName);
      DeviceConfigState callbackState = (DeviceConfigState) this.service.listeners.get(callerKey);
      if (callbackState == null) {
        Log.w(ControllerService.TAG, "Listener not registered. Unregister failed.");
        return false;
      } else {
        this.service.listeners.remove(callerKey);
        return true;
      }
    }
}
