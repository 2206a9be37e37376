package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that hands the signed-in account to Google Play services.
 */
public interface AccountProvider extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";
    /**
     * Must match the code AccountProviderStub answers; any other code gets Binder's default
     * handling.
     */
    int TRANSACTION_GET_ACCOUNT = 2;

    Account getAccount() throws RemoteException;
}
