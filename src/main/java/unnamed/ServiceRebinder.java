/*
 * Asks VrNotificationService to rebind its SERVICE_COMPONENT. A RuntimeException whose cause is a
 * RemoteException is logged and swallowed; any other RuntimeException propagates to the caller.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.vr.vrcore.notification.VrNotificationService;

public class ServiceRebinder {
    public void requestRebind() {
        Log.i(VrNotificationService.TAG, "Requesting rebind");
        try {
            VrNotificationService.requestRebind(VrNotificationService.SERVICE_COMPONENT);
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof RemoteException)) {
                throw e;
            }
            Log.w(VrNotificationService.TAG, "Received a remote exception in requestRebind: ", e);
        }
    }
}
