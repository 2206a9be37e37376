/*
 * Unpacks binder transactions for the session calls and forwards each to the abstract
 * DaydreamManager methods that a subclass implements. onTransact answers the interface query,
 * passes unknown codes to Binder and checks the interface token. It then reads the arguments in
 * the order the client wrote them and writes a no-exception marker before any result.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Service side of the session binder. Codes follow DaydreamManager's method order, 1 prepareVr to
 * 10 setVrExitIntent; a parcelable argument is preceded by a 0/1 null flag, a boolean result is
 * an int.
 */
public abstract class DaydreamStubBase extends Binder implements DaydreamManager {
    public static final String DESCRIPTOR = "com.google.vr.vrcore.daydream.api.IDaydreamManager";

    public DaydreamStubBase() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A leading int of 0 means null. Otherwise the creator reads the object, for example a
     * ComponentName, from the bytes that follow.
     */
    private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() != 0 ? creator.createFromParcel(data) : null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // The interface query is answered before any token check, so a caller can learn which
        // interface this binder serves.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside 1..10 go to Binder, which handles its own system transactions and returns
        // false for any other code.
        if (code < 1 || code > 10) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException if the parcel's token is not DESCRIPTOR,
        // before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        boolean result;
        switch (code) {
            case 1:
                // The tracking state is an output: it starts empty, prepareVr fills it, and it is
                // written after the int result.
                HeadTrackingState state = new HeadTrackingState();
                int prepared = prepareVr(read(data, ComponentName.CREATOR), state);
                reply.writeNoException();
                reply.writeInt(prepared);
                VrStateListenerStub.writeState(reply, state);
                return true;
            case 2:
                // The void calls (codes 2 and 8) write only the no-exception marker and return
                // early, skipping the boolean write at the end.
                extendVrDeadline();
                reply.writeNoException();
                return true;
            case 3:
                result = launchVrIntent(read(data, PendingIntent.CREATOR));
                break;
            case 4:
                PendingIntent intent = read(data, PendingIntent.CREATOR);
                // The PendingIntent is read before the ComponentName, matching the client's write
                // order; swapping the reads would misparse the parcel.
                result = canLaunchInVr(intent, read(data, ComponentName.CREATOR));
                break;
            case 5:
                result = unregisterListener(read(data, ComponentName.CREATOR));
                break;
            case 6:
                ComponentName component = read(data, ComponentName.CREATOR);
                // The component is read first, then the listener binder, which asInterface wraps.
                result = registerListener(component,
                    VrStateListenerStub.asInterface(data.readStrongBinder()));
                break;
            case 7:
                result = launchVrTransition(
                    VrTransitionCallbackStub.asInterface(data.readStrongBinder()));
                break;
            case 8:
                registerDaydreamIntent(read(data, PendingIntent.CREATOR));
                reply.writeNoException();
                return true;
            case 9:
                result = startVrMode();
                break;
            // Only code 10 reaches the default branch, because the range check above limits codes
            // to 1..10.
            default:
                result = setVrExitIntent(read(data, PendingIntent.CREATOR));
                break;
        }
        reply.writeNoException();
        // The boolean result travels as an int: 1 for true, 0 for false.
        reply.writeInt(result ? 1 : 0);
        return true;
    }
}
