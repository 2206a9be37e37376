/*
 * Server side of the logging interface: it unpacks incoming binder transactions and passes them to
 * logEvent, which subclasses implement.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.clearcut.LogEventParcelable;

public abstract class ClearcutServiceStub extends Binder implements ClearcutService {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rejects parcels whose interface token does not match; the sender must write the
                // token first, then the callback binder, a presence flag and the event, in that
                // order.
                data.enforceInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
                ClearcutCallbacks callbacks;
                IBinder readStrongBinder = data.readStrongBinder();
                // A null binder gives a null callback, which is passed on unchanged.
                if (readStrongBinder == null) {
                    callbacks = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
                    // Callback objects in the same process are used directly; remote ones are
                    // wrapped in a proxy.
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof ClearcutCallbacks)) {
                        callbacks = new ClearcutCallbacksProxy(readStrongBinder);
                    } else {
                        callbacks = (ClearcutCallbacks) queryLocalInterface;
                    }
                }
                LogEventParcelable log;
                // A flag of 0 means no event was written, so logEvent receives null.
                if (data.readInt() != 0) {
                    log = (LogEventParcelable) LogEventParcelable.CREATOR.createFromParcel(data);
                } else {
                    log = null;
                }
                logEvent(callbacks, log);
                // Nothing is written to reply for this code.
                return true;
            case 1598968902:
                // INTERFACE_TRANSACTION: report the interface descriptor
                reply.writeString("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
                return true;
            default:
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
