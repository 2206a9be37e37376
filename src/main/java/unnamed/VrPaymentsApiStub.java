/*
 * Dispatches the seven VrPaymentsApi methods from Binder transactions, codes 2 to 8, to a
 * subclass's implementation. Calls that return an object send it back to the caller as a binder.
 * The other calls read their arguments and reply with only a no-exception header.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VrPaymentsApiStub extends Binder implements VrPaymentsApi {
    
    /**
     * Registered under the api descriptor so that queryLocalInterface on this binder returns this
     * object in the same process.
     */
    public VrPaymentsApiStub() {
        this.attachInterface(this, "com.google.vr.libraries.payments.api.IVrPaymentsApi");
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // binder stays null when a getter returns null, and a null binder is then what the caller
        // reads.
        IBinder binder = null;
        switch(code) {
            case 2: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                LifecycleService delegate = getActivityDelegate();
                // The header comes before the binder, so the caller must read the exception header
                // before readStrongBinder.
                reply.writeNoException();
                if (delegate != null) {
                    binder = delegate.asBinder();
                }
                reply.writeStrongBinder(binder);
                return true;
            }
            case 3: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                // The name is read as it was sent; a null string from the caller reaches
                // getSession as null.
                String name = data.readString();
                Entity session = getSession(name);
                reply.writeNoException();
                reply.writeStrongBinder(session.asBinder());
                return true;
            }
            case 4: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                ObjectWrapperApi callback = getCallback();
                reply.writeNoException();
                if (callback != null) {
                    binder = callback.asBinder();
                }
                reply.writeStrongBinder(binder);
                return true;
            }
            case 5: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                String key = data.readString();
                // The key is read before the binder because the caller writes them in that order.
                ObjectWrapperApi callback = ObjectWrapperStub.asObjectWrapperApi(data.readStrongBinder());
                copyAsset(key, callback);
                reply.writeNoException();
                return true;
            }
            case 6: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                // Only the key travels for this code; unlike code 5, no binder is read.
                String key = data.readString();
                removeCallback(key);
                reply.writeNoException();
                return true;
            }
            case 7: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                EntityFactory handle = getHandle();
                reply.writeNoException();
                if (handle != null) {
                    binder = handle.asBinder();
                }
                reply.writeStrongBinder(binder);
                return true;
            }
            case 8: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                IBinder callbackBinder = data.readStrongBinder();
                // asInterface returns null for a null binder, the local callback when it is in the
                // same process, or otherwise a VrPaymentsCallbackProxy that forwards onResult
                // across the Binder.
                VrPaymentsCallback callback = VrPaymentsCallbackStub.asInterface(callbackBinder);
                enableBackHandling(callback);
                reply.writeNoException();
                return true;
            }
            case 1598968902: 
            {
                // Interface descriptor query.
                reply.writeString("com.google.vr.libraries.payments.api.IVrPaymentsApi");
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
