package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * An entity of a native scene as a binder interface, "com.google.vr.internal.lullaby.INativeEntity"
 * (codes 2, 4 to 9). NativeEntityProxy is its client side, NativeEntityHandle its server side.
 */
public interface Entity extends IInterface {
    /**
     * Each call may cross processes, so every method can throw RemoteException when the remote
     * side dies.
     */
    long getEntityId() throws RemoteException;

    void addListener(String slot, EventListener listener) throws RemoteException;

    void removeEvent(String slot) throws RemoteException;

    void setBitmap(ObjectWrapperApi bitmap) throws RemoteException;

    void setEvent(NativeEventApi event) throws RemoteException;

    NativeEventApi createEvent(String type) throws RemoteException;

    long getNativeEntityId() throws RemoteException;
}
