package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;
import android.service.notification.NotificationListenerService;
import android.util.Log;

/**
 * Remote exceptions wrapped in RuntimeException are logged and swallowed; any other runtime
 * exception is rethrown.
 */
public class ServiceRebinder {
    // VrNotificationService's tag and component, named here so that the binding bookkeeping
    // builds without the notification service's own classes.
    private static final String TAG = "VrNotificationService";
    public static final ComponentName SERVICE_COMPONENT = new ComponentName(
            "com.google.vr.vrcore", "com.google.vr.vrcore.notification.VrNotificationService");

    public void requestRebind() {
        Log.i(TAG, "Requesting rebind");
        try {
            NotificationListenerService.requestRebind(SERVICE_COMPONENT);
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof RemoteException)) {
                throw e;
            }
            Log.w(TAG, "Received a remote exception in requestRebind: ", e);
        }
    }
}
