/*
 * Sends a Message to the remote binder as one parcel: the interface token, then a 1 marking a
 * non-null message, then the message itself.
 */
package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of an IMessengerCompat in another process; sends are one-way.
 */
public final class RemoteMessengerCompat implements IMessengerCompat {
    private final IBinder remote;

    public RemoteMessengerCompat(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            message.writeToParcel(data, 0);
            // FLAG_ONEWAY with a null reply means transact returns without waiting, so no answer
            // or remote error comes back.
            remote.transact(TRANSACTION_SEND, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The finally block recycles the obtained parcel even when writing or transact throws.
            data.recycle();
        }
    }
}
