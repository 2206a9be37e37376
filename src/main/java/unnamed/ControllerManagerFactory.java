/*
 * Creates ControllerManager instances for a given context, listener and looper, each tied to the
 * application object held by the service passed at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.vr.vrcore.controller.ControllerService;

public class ControllerManagerFactory {
    final ControllerService service;

    public ControllerManagerFactory(ControllerService service) {
      this.service = service;
    }

    public ControllerManager createManager(
        Context context, ControllerListener listener, Looper looper) {
      return new ControllerManager(context, listener, looper, this.service.vrCoreApplication);
    }
}
