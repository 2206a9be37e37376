/*
 * Marshals each VrStateListener call into a Parcel, sends it over the client's binder and unpacks
 * the reply. start writes the interface token that the stub's enforceInterface checks. call does
 * the transaction, the exception check and the recycling. Each method picks the stub's transaction
 * code and says whether it keeps the reply to read a result from.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** VrCore's side of a client's VrStateListener in another process; codes as in the stub. */
final class VrStateListenerProxy implements VrStateListener {
    /**
     * The binder of the listener in the client's process; every call is transacted on it.
     */
    private final IBinder remote;

    VrStateListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Sends one call; the reply is returned unread past the exception header, or null if none. */
    private Parcel call(int code, Parcel data, boolean wantReply) throws RemoteException {
        // data is always recycled here, so callers must not touch it afterwards; when wantReply is
        // true the caller owns the returned reply and must recycle it.
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a two-way call, so even the void methods wait for the client and see
            // any exception it wrote back.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the stub wrote into the reply; the catch recycles the reply
            // before passing it on.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        if (!wantReply) {
            reply.recycle();
            return null;
        }
        return reply;
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(VrStateListenerStub.DESCRIPTOR);
        return data;
    }

    @Override
    public int getTargetApiVersion() throws RemoteException {
        // Code 1 answers with an int, so the reply is kept, read, then recycled.
        Parcel reply = call(1, start(), true);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void applyFade(int type, long durationMs) throws RemoteException {
        Parcel data = start();
        data.writeInt(type);
        data.writeLong(durationMs);
        call(2, data, false);
    }

    @Override
    public void recenterHeadTracking() throws RemoteException {
        call(3, start(), false);
    }

    @Override
    public void dumpDebugData() throws RemoteException {
        call(4, start(), false);
    }

    @Override
    public HeadTrackingState requestStopTracking() throws RemoteException {
        Parcel reply = call(5, start(), true);
        try {
            // Mirrors the stub's writeState: a 0 flag means null, otherwise the state's own fields
            // follow the flag.
            return reply.readInt() != 0 ? HeadTrackingState.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void resumeHeadTracking(HeadTrackingState state) throws RemoteException {
        Parcel data = start();
        VrStateListenerStub.writeState(data, state);
        call(6, data, false);
    }
}
