/*
 * Service client that reaches the logging service by its start action and turns the returned
 * binder into a ClearcutService.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClearcutClient extends ServiceClient {
    public ClearcutClient(Context context, Looper looper, ClientConfig clientConfig, ClientConnectionCallbacks connectionCallbacks, ConnectionFailureListener failureListener) {
        super(context, looper, 40, clientConfig, connectionCallbacks, failureListener);
    }

    @Override
    protected final IInterface asInterface(IBinder iBinder) {
        // A null binder gives null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
        // A binder in the same process that already implements ClearcutService is used directly;
        // any other binder is wrapped in a proxy.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof ClearcutService)) ? new ClearcutServiceProxy(iBinder) : (ClearcutService) queryLocalInterface;
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    protected final String getDescriptor() {
        // Must match the descriptor that the stub enforces on each transaction.
        return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }
}
