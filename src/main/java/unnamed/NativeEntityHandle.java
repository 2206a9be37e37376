/*
 * Binder stub that unpacks incoming transactions for an Entity implementation. Each known code
 * checks the interface token and reads its arguments in a fixed order. It then calls the matching
 * abstract method and writes writeNoException followed by any result.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Server side of Entity: decodes the calls that NativeEntityProxy sends. */
public abstract class NativeEntityHandle extends Binder implements Entity {
    private static final String DESCRIPTOR = "com.google.vr.internal.lullaby.INativeEntity";

    public NativeEntityHandle() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code goes to Binder's own onTransact.
        switch (code) {
            case 2:
                // enforceInterface throws SecurityException when the caller wrote a different
                // descriptor, before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                long entityId = getEntityId();
                reply.writeNoException();
                reply.writeLong(entityId);
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                // The name string is read first and then the listener binder. Reading them in
                // another order than the caller wrote them would misparse the parcel.
                addListener(data.readString(), EventListenerStub.asEventListener(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                removeEvent(data.readString());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                setBitmap(ObjectWrapperStub.asObjectWrapperApi(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface(DESCRIPTOR);
                setEvent(NativeEventStub.asNativeEventApi(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface(DESCRIPTOR);
                NativeEventApi event = createEvent(data.readString());
                reply.writeNoException();
                // A null event is sent as a null binder, so the caller receives null.
                reply.writeStrongBinder(event != null ? event.asBinder() : null);
                return true;
            case 9:
                data.enforceInterface(DESCRIPTOR);
                long nativeEntityId = getNativeEntityId();
                reply.writeNoException();
                reply.writeLong(nativeEntityId);
                return true;
            // The descriptor query needs no token check; it lets callers confirm which interface
            // this binder serves.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
