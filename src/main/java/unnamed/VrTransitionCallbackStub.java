/*
 * Receives transaction 1 from VrTransitionCallbackProxy, checks the interface token and runs
 * onTransitionComplete. asInterface returns the local callback object when the binder is in this
 * process, and wraps it in a proxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of VrTransitionCallback; code 1 is onTransitionComplete. */
public abstract class VrTransitionCallbackStub extends Binder implements VrTransitionCallback {
    /**
     * Token the proxy writes first and enforceInterface checks; it must match on both sides.
     */
    static final String DESCRIPTOR = "com.google.vr.vrcore.daydream.api.IVrTransitionCallback";

    public VrTransitionCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static VrTransitionCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof VrTransitionCallback) {
            return (VrTransitionCallback) local;
        }
        return new VrTransitionCallbackProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Any code other than 1 and the interface query goes to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        onTransitionComplete();
        // Reached only when onTransitionComplete returns normally.
        reply.writeNoException();
        return true;
    }
}
