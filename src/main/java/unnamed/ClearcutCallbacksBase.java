/*
 * Turns incoming transaction 1 into an onResult call, with a null status when the leading flag int
 * is 0; every other code goes to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder side of ClearcutCallbacks: transaction 1 carries the status of a log call.
 */
public abstract class ClearcutCallbacksBase extends Binder implements ClearcutCallbacks {
    static final String DESCRIPTOR = "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks";

    protected ClearcutCallbacksBase() {
        // Registering under DESCRIPTOR lets queryLocalInterface return this object within its own
        // process, so local callers skip parcelling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Rejects a parcel written for another interface.
            data.enforceInterface(DESCRIPTOR);
            onResult(data.readInt() != 0 ? (Status) Status.CREATOR.createFromParcel(data) : null);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
