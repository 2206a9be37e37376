/*
 * Receives result callbacks over Binder and provides asInterface, which returns the local callback
 * object when it is in the same process or wraps a remote binder in VrPaymentsCallbackProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VrPaymentsCallbackStub extends Binder implements VrPaymentsCallback {
    
    /**
     * Returns null for a null binder. A local object that is not a VrPaymentsCallback is also
     * wrapped in a proxy rather than cast.
     */
    public static VrPaymentsCallback asInterface(IBinder remote) {
        if (remote == null) {
            return null;
        }
        IInterface localInterface = remote.queryLocalInterface("com.google.vr.libraries.payments.api.IVrPaymentsCallback");
        if (localInterface == null || (!(localInterface instanceof VrPaymentsCallback))) {
            return new VrPaymentsCallbackProxy(remote);
        }
        return (VrPaymentsCallback) localInterface;
    }
    
    /**
     * Reads the status and then the wrapper binder, the order in which VrPaymentsCallbackProxy
     * writes them, and calls the subclass's onResult.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case 2: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsCallback");
                int status = data.readInt();
                IBinder wrapperBinder = data.readStrongBinder();
                ObjectWrapperApi wrapper = ObjectWrapperStub.asObjectWrapperApi(wrapperBinder);
                onResult(status, wrapper);
                reply.writeNoException();
                return true;
            }
            case 1598968902: 
            {
                // Interface descriptor query.
                reply.writeString("com.google.vr.libraries.payments.api.IVrPaymentsCallback");
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
