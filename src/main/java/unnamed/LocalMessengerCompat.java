package unnamed;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.iid.MessengerCompat;

/**
 * The in-process end of a MessengerCompat: hands each Message to the Handler, with the sender's
 * uid in arg2 (where MessengerCompat.getSendingUid reads it). The owner needs no back reference.
 */
public final class LocalMessengerCompat extends Binder implements IMessengerCompat {
    private final Handler handler;

    public LocalMessengerCompat(MessengerCompat owner, Handler handler) {
        this.handler = handler;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public void send(Message message) {
        // Overwrites arg2, so senders cannot carry their own data in it.
        message.arg2 = Binder.getCallingUid();
        // dispatchMessage runs the handler on the calling thread, a binder thread for remote
        // calls, not the handler's looper.
        handler.dispatchMessage(message);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes, such as INTERFACE_TRANSACTION, get Binder's default handling.
        if (code != TRANSACTION_SEND) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // A leading 0 marks a null Message; it is dropped and the call still succeeds.
        if (data.readInt() != 0) {
            send(Message.CREATOR.createFromParcel(data));
        }
        return true;
    }
}
