/*
 * Client side of the INativeEntity binder interface. Each Entity method writes the interface token
 * and its arguments into a fresh request Parcel, sends them to the held binder with a numbered
 * transaction, calls readException so a failure reported by the remote side is rethrown here, and
 * then reads any result. The codes are 2 for entity id, 4 add listener, 5 remove event, 6 bitmap,
 * 7 set event, 8 create event and 9 native entity id. Both parcels are recycled on success and on
 * failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for remote objects. Implements the {@link Entity} interface and forwards calls to
 * the remote object.
 */

final class NativeEntityProxy implements Entity {
    /**
     * Remote binder that every call is sent through; asBinder hands back this same object.
     */
    private IBinder binder;
    
	NativeEntityProxy(IBinder remote) {
        binder = remote;
    }

    @Override
    public final long getEntityId() throws RemoteException {
        // Despite the names, entityId is the outgoing request and data receives the reply.
        Parcel entityId = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try {
            entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEntity");
            binder.transact(2, entityId, data, 0);
            // readException throws if the remote side wrote an exception, so readLong only runs on
            // a successful reply.
            data.readException();
            long readLong = data.readLong();
            data.recycle();
            entityId.recycle();
            return readLong;
        } catch (Throwable th) {
            data.recycle();
            entityId.recycle();
            throw th;
        }
    }

    @Override
    public final void setEvent(NativeEventApi nativeEventApi) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEntity");
            // A null wrapper is sent as a null binder instead of failing on asBinder.
            data.writeStrongBinder(nativeEventApi != null ? nativeEventApi.asBinder() : null);
            // Flags 0 makes a blocking two-way call, so the reply parcel is filled before transact
            // returns.
            binder.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setBitmap(ObjectWrapperApi iObjectWrapper) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEntity");
            data.writeStrongBinder(iObjectWrapper != null ? iObjectWrapper.asBinder() : null);
            binder.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void removeEvent(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEntity");
            data.writeString(str);
            binder.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void addListener(String str, EventListener eventHandler) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEntity");
            data.writeString(str);
            // The listener travels as its binder, so the remote side can call back into it.
            data.writeStrongBinder(eventHandler != null ? eventHandler.asBinder() : null);
            binder.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final long getNativeEntityId() throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try {
            entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEntity");
            // Code 9, not getEntityId's code 2, although both read back a single long.
            binder.transact(9, entityId, data, 0);
            data.readException();
            long readLong = data.readLong();
            data.recycle();
            entityId.recycle();
            return readLong;
        } catch (Throwable th) {
            data.recycle();
            entityId.recycle();
            throw th;
        }
    }

    @Override
    public final NativeEventApi createEvent(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEntity");
            data.writeString(str);
            binder.transact(8, data, reply, 0);
            reply.readException();
            // asNativeEventApi maps the returned binder: null stays null, a local stub is used
            // directly, and anything else is wrapped in a NativeEventProxy.
            return NativeEventStub.asNativeEventApi(reply.readStrongBinder());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
