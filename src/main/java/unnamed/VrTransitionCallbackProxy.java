/*
 * Sends onTransitionComplete to the client's callback binder as transaction 1, carrying only the
 * interface token. It waits for the reply and rethrows any exception the client wrote into it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** VrCore's side of a client's VrTransitionCallback in another process. */
final class VrTransitionCallbackProxy implements VrTransitionCallback {
    private final IBinder remote;

    VrTransitionCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onTransitionComplete() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(VrTransitionCallbackStub.DESCRIPTOR);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
