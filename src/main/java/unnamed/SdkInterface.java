/*
 * Dispatches incoming binder calls to the four abstract methods that a subclass implements: after
 * the descriptor check, each code reads its arguments, calls its method, writes the no-exception
 * marker and then the answer.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of the binder VrCoreSdkService returns. Codes: 1 getDaydreamManager and
 * 4 getVrConfig (answer a binder or null), 2 isSupported(int), 3 isAllowed(ComponentName, Bundle)
 * with 0/1 null flags before each parcelable; booleans are answered as ints.
 */
public abstract class SdkInterface extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.vr.vrcore.common.api.IVrCoreSdkService";

    /**
     * attachInterface lets queryLocalInterface return this object to callers in the same process,
     * so they call it directly without parcels.
     */
    public SdkInterface() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract DaydreamManager getDaydreamManager() throws RemoteException;

    public abstract boolean isSupported(int feature) throws RemoteException;

    public abstract boolean isAllowed(ComponentName componentName, Bundle options)
        throws RemoteException;

    public abstract VrLoggingService getVrConfig() throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // The interface query is answered before enforceInterface, so it needs no interface token.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside 1 to 4 go to Binder's own handling, so the default branch below is reached
        // only by code 4.
        if (code < 1 || code > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the caller's token is not DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1:
                DaydreamManager manager = getDaydreamManager();
                reply.writeNoException();
                // A null manager is sent as a null binder, which the caller reads back as null.
                reply.writeStrongBinder(manager != null ? manager.asBinder() : null);
                break;
            case 2:
                boolean supported = isSupported(data.readInt());
                reply.writeNoException();
                reply.writeInt(supported ? 1 : 0);
                break;
            case 3:
                // Each parcelable is preceded by an int; 0 means null, and nothing else follows
                // for that argument.
                ComponentName component =
                    data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                Bundle options = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                boolean allowed = isAllowed(component, options);
                reply.writeNoException();
                reply.writeInt(allowed ? 1 : 0);
                break;
            default:
                VrLoggingService logging = getVrConfig();
                reply.writeNoException();
                reply.writeStrongBinder(logging != null ? logging.asBinder() : null);
                break;
        }
        return true;
    }
}
