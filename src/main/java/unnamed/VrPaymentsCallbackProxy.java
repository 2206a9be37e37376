/*
 * Forwards onResult to a remote callback by packing the interface token, the status and the
 * wrapper binder into a parcel and sending it as code 2; VrPaymentsCallbackStub unpacks them in
 * the same order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class VrPaymentsCallbackProxy implements VrPaymentsCallback {
    private IBinder binder;
    VrPaymentsCallbackProxy(IBinder remote) {
        this.binder = remote;
    }
    
    @Override
    public final void onResult(int status, ObjectWrapperApi data) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken("com.google.vr.libraries.payments.api.IVrPaymentsCallback");
            request.writeInt(status);
            IBinder wrapperBinder = null;
            if (data != null) {
                wrapperBinder = data.asBinder();
            }
            request.writeStrongBinder(wrapperBinder);
            // Flags 0 makes the call wait for the reply, and readException then rethrows any
            // exception the remote side recorded. Both parcels are recycled in finally even when
            // transact throws.
            this.binder.transact(2, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }
    
    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
