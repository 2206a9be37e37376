/*
 * Answers TRANSACTION_GET_ACCOUNT by calling the subclass's getAccount and writing the result in
 * the order AccountAccessorProxy reads it. Any other code goes to Binder's default handling.
 */
package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of AccountProvider.
 */
public abstract class AccountProviderStub extends Binder implements AccountProvider {
    public AccountProviderStub() {
        // Attaching lets asInterface in this process return this object itself instead of wrapping
        // it in a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_GET_ACCOUNT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Account account = getAccount();
        reply.writeNoException();
        reply.writeTypedObject(account, 0);
        return true;
    }
}
