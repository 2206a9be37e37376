package unnamed;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

/**
 * Binder interface that carries Messages to a Handler on releases without Messenger parceling.
 */
public interface IMessengerCompat extends IInterface {
    /**
     * Both binder ends must use this exact string; enforceInterface compares it.
     */
    String DESCRIPTOR = "com.google.android.gms.iid.IMessengerCompat";
    /**
     * The only code LocalMessengerCompat handles itself.
     */
    int TRANSACTION_SEND = 1;

    void send(Message message) throws RemoteException;
}
