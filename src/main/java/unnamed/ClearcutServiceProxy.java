package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * Client side of ClearcutServiceStub: transaction 1 carries the callbacks binder, then a flag int
 * and the event.
 */
final class ClearcutServiceProxy implements ClearcutService {
    private final IBinder remote;

    ClearcutServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void logEvent(ClearcutCallbacks callbacks, LogEventParcelable logEvent) {
        Parcel data = Parcel.obtain();
        try {
            // Must match the descriptor that the service side enforces, or the call is rejected.
            data.writeInterfaceToken("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
            data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
            // Presence flag: 0 means no event, 1 means the event's fields follow.
            data.writeInt(logEvent != null ? 1 : 0);
            if (logEvent != null) {
                logEvent.writeToParcel(data, 0);
            }
            // One-way, so no reply is read; the status comes back through the callbacks binder
            // instead.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // The service is gone, so the call fails instead of waiting for a status forever.
            if (callbacks != null) {
                // Without this status, a caller waiting on the callbacks would never hear back.
                callbacks.onResult(new Status(ConnectionResult.SERVICE_MISSING, "Logging service died"));
            }
        } finally {
            data.recycle();
        }
    }
}
