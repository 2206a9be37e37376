/*
 * Sends getAccount over a binder to an AccountProvider in another process and reads back the
 * account it returns. asInterface decides between a direct call on a local object and this proxy.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of AccountProvider.
 */
public final class AccountAccessorProxy implements AccountProvider {
    private final IBinder remote;

    private AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    /** The local object for a binder of this process, a proxy for any other, null for null. */
    public static AccountProvider asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface finds the provider only when it was attached in this process, so
        // in-process callers skip parceling entirely.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof AccountProvider ? (AccountProvider) local : new AccountAccessorProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(TRANSACTION_GET_ACCOUNT, data, reply, 0);
            // A failure the server wrote into the reply is rethrown here, before any account is
            // read; the account that follows may be null, since readTypedObject reads a presence
            // flag first.
            reply.readException();
            return reply.readTypedObject(Account.CREATOR);
        } finally {
            // Both parcels go back to the pool whether the transaction succeeded or threw.
            reply.recycle();
            data.recycle();
        }
    }
}
