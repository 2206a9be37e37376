/*
 * Wraps a remote binder and turns each onEvent call into a parcel transaction, blocking until the
 * other side replies.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of EventListener: sends onEvent as code 2. */
final class EventListenerProxy implements EventListener {
    private final IBinder binder;

    EventListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void onEvent(String slot, NativeEventApi event) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(slot);
            // A null event crosses as a null binder.
            data.writeStrongBinder(event != null ? event.asBinder() : null);
            binder.transact(2, data, reply, 0);
            // Rethrows an exception that the receiving side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when the transaction throws.
            reply.recycle();
            data.recycle();
        }
    }
}
