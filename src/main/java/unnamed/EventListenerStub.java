/*
 * Decodes incoming transactions and calls the subclass's onEvent. asEventListener gives callers an
 * EventListener for any binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Server side of EventListener: decodes onEvent (code 2). */
public abstract class EventListenerStub extends Binder implements EventListener {
    public EventListenerStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process, which then skip parcels.
        attachInterface(this, DESCRIPTOR);
    }

    /** Null for null, the local object in this process, or else a proxy. */
    public static EventListener asEventListener(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof EventListener) {
            return (EventListener) local;
        }
        return new EventListenerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2:
                data.enforceInterface(DESCRIPTOR);
                // Reads the slot and then the event binder, the order in which EventListenerProxy
                // writes them.
                onEvent(data.readString(), NativeEventStub.asNativeEventApi(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            // Answers interface queries with the descriptor.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Other codes go to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
