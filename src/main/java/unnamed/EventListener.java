package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the events of an entity across a binder, "com.google.vr.internal.lullaby.IEventHandler"
 * (code 2): slot is the event name it was added under.
 */
public interface EventListener extends IInterface {
    /**
     * Proxy and stub both write and check this token; changing it breaks existing clients.
     */
    String DESCRIPTOR = "com.google.vr.internal.lullaby.IEventHandler";

    void onEvent(String slot, NativeEventApi event) throws RemoteException;
}
