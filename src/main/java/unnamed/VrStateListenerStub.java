/*
 * Dispatches incoming transactions to the abstract VrStateListener methods an app implements.
 * asInterface gives the object itself when the binder lives in this process, and otherwise wraps
 * the binder in VrStateListenerProxy. The proxy writes the same codes and the same null-flagged
 * HeadTrackingState layout through writeState, so both sides must change together.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of VrStateListener: a VR app extends it; VrCore reaches it through asInterface.
 * Codes: 1 getTargetApiVersion, 2 applyFade, 3 recenterHeadTracking, 4 dumpDebugData,
 * 5 requestStopTracking, 6 resumeHeadTracking. A HeadTrackingState is preceded by a 0/1 null flag.
 */
public abstract class VrStateListenerStub extends Binder implements VrStateListener {
    /**
     * Interface token: the proxy writes it first, onTransact checks it, and queryLocalInterface
     * finds the local object by it.
     */
    static final String DESCRIPTOR = "com.google.vr.vrcore.daydream.api.IVrStateListener";

    public VrStateListenerStub() {
        // Registers this object under DESCRIPTOR, so queryLocalInterface in this process returns
        // it instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static VrStateListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof VrStateListener) {
            return (VrStateListener) local;
        }
        return new VrStateListenerProxy(binder);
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
        // Codes outside 1 to 6 are left to Binder's own handling and never reach the methods
        // below.
        if (code < 1 || code > 6) {
            return super.onTransact(code, data, reply, flags);
        }
        // Rejects a call whose leading token is not DESCRIPTOR before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        // Cases 1 and 5 write their own no-exception header and result, then return, because the
        // result must follow the header. The void cases break to the shared header at the end.
        switch (code) {
            case 1:
                int version = getTargetApiVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            case 2:
                // Arguments are read in the order the proxy writes them: the int type, then the
                // long duration.
                applyFade(data.readInt(), data.readLong());
                break;
            case 3:
                recenterHeadTracking();
                break;
            case 4:
                dumpDebugData();
                break;
            case 5:
                HeadTrackingState state = requestStopTracking();
                reply.writeNoException();
                writeState(reply, state);
                return true;
            default:
                // Only code 6 is left after the range check; a 0 flag reads as null, otherwise the
                // state is rebuilt from the bytes that follow.
                resumeHeadTracking(data.readInt() != 0
                    ? HeadTrackingState.CREATOR.createFromParcel(data) : null);
                break;
        }
        reply.writeNoException();
        return true;
    }

    /**
     * Shared with the proxy: writes 0 for null, or 1 followed by the state's fields; for example,
     * a null state takes a single int.
     */
    static void writeState(Parcel parcel, HeadTrackingState state) {
        if (state == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            state.writeToParcel(parcel, 0);
        }
    }
}
