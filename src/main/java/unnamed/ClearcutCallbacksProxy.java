/*
 * Writes the interface token, a presence flag and the parcelled status, then sends transaction 1
 * one-way to the remote binder, the layout that ClearcutCallbacksBase reads back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

/**
 * Sends a log call's status to callbacks in another process.
 */
final class ClearcutCallbacksProxy implements ClearcutCallbacks {
    private final IBinder remote;

    ClearcutCallbacksProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onResult(Status status) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(ClearcutCallbacksBase.DESCRIPTOR);
            data.writeInt(status != null ? 1 : 0);
            if (status != null) {
                status.writeToParcel(data, 0);
            }
            // FLAG_ONEWAY returns without waiting for the other side, so no reply parcel is
            // passed.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // A failed delivery is only logged and not reported to the caller.
            Log.w("ClearcutLoggerApiImpl", "log result not delivered", e);
        } finally {
            // Runs on both paths, so the obtained parcel always goes back to the pool.
            data.recycle();
        }
    }
}
