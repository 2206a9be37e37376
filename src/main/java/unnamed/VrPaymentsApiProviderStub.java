/*
 * Turns transaction code 2 into a call to create, rebuilding each of its five arguments from
 * binders in the parcel, and sends the resulting VrPaymentsApi back as a binder. Three arguments
 * pass through ObjectWrapperStub and the callback through VrPaymentsCallbackStub.asInterface. The
 * activity delegate goes through an inline lookup that picks the local object or a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VrPaymentsApiProviderStub extends Binder implements VrPaymentsApiProvider {
    
    /**
     * Registering under the provider descriptor lets callers in the same process get this object
     * back from queryLocalInterface.
     */
    public VrPaymentsApiProviderStub() {
        this.attachInterface(this, "com.google.vr.libraries.payments.api.IVrPaymentsApiProvider");
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    /**
     * The binders are read in the order of create's parameters; changing that order on either side
     * hands each argument to the wrong parameter.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        IBinder binder = null;
        switch(code) {
            case 2: 
            {
                data.enforceInterface("com.google.vr.libraries.payments.api.IVrPaymentsApiProvider");
                IBinder firstBinder = data.readStrongBinder();
                ObjectWrapperApi firstWrapper = ObjectWrapperStub.asObjectWrapperApi(firstBinder);
                IBinder secondBinder = data.readStrongBinder();
                ObjectWrapperApi secondWrapper = ObjectWrapperStub.asObjectWrapperApi(secondBinder);
                LifecycleService activityDelegate = null;
                IBinder delegateBinder = data.readStrongBinder();
                // A null delegate binder leaves activityDelegate null, so create may receive null
                // for it.
                if (delegateBinder == null) {
                } else {
                    // Use the local object when in the same process, else a proxy.
                    IInterface localInterface = delegateBinder.queryLocalInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    // The instanceof check covers a local object registered under this descriptor
                    // that is not a LifecycleService; such an object is wrapped in a proxy rather
                    // than cast.
                    if (localInterface == null || (!(localInterface instanceof LifecycleService))) {
                        activityDelegate = new ActivityDelegateProxy(delegateBinder);
                    } else {
                        activityDelegate = (LifecycleService) localInterface;
                    }
                }
                IBinder callbackBinder = data.readStrongBinder();
                VrPaymentsCallback callback = VrPaymentsCallbackStub.asInterface(callbackBinder);
                IBinder thirdBinder = data.readStrongBinder();
                ObjectWrapperApi thirdWrapper = ObjectWrapperStub.asObjectWrapperApi(thirdBinder);
                VrPaymentsApi api = create(firstWrapper, secondWrapper, activityDelegate, callback, thirdWrapper);
                reply.writeNoException();
                // A null result is sent as a null binder, which the caller reads back as null.
                if (api != null) {
                    binder = api.asBinder();
                }
                reply.writeStrongBinder(binder);
                return true;
            }
            case 1598968902: 
            {
                // Interface descriptor query.
                reply.writeString("com.google.vr.libraries.payments.api.IVrPaymentsApiProvider");
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
