/*
 * Forwards each activity lifecycle event to a delegate behind a binder, one transaction per event,
 * with a fixed code from 2 to 27. Every request starts with the interface token, followed by the
 * call's arguments in order. Null parcelables and binders are still written, so the positions of
 * later arguments stay fixed. call sends the request, rethrows any remote exception and recycles
 * both parcels; only codes 21 and 22 read anything past the exception header.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.RemoteException;

/** Client side of the activity-delegate binder: writes each call as ActivityDelegateStub reads. */
final class ActivityDelegateProxy implements LifecycleService {
    private static final String DESCRIPTOR =
            "com.google.vr.libraries.payments.api.IActivityDelegate";
    private final IBinder remote;

    ActivityDelegateProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The token goes first, ahead of any argument, so the receiving side can check which interface
     * the request is for.
     */
    private static Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    // A leading int says whether the parcelable follows, as the stub expects.
    private static Parcel with(Parcel data, Parcelable value) {
        // Example: a null Intent is written as the single int 0, while a non-null one is written
        // as 1 followed by its own fields.
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
        return data;
    }

    private static Parcel with(Parcel data, ObjectWrapperApi wrapper) {
        // A null wrapper is written as a null binder, which the receiving side reads back as null.
        data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
        return data;
    }

    /**
     * Calls without arguments send only the token and read nothing from the reply.
     */
    private void call(int code) throws RemoteException {
        call(code, request(), null);
    }

    /** Sends data; for codes 21 and 22 the stub echoes the bundle, read back into echoed. */
    private void call(int code, Parcel data, Bundle echoed) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // With flags 0 the call is synchronous, so the reply is already filled when transact
            // returns.
            remote.transact(code, data, reply, 0);
            reply.readException();
            // The int tells whether a bundle follows. When it is 0 the caller's bundle is left
            // unchanged, and when echoed is null nothing past the exception header is read.
            if (echoed != null && reply.readInt() != 0) {
                echoed.readFromParcel(reply);
            }
        } finally {
            reply.recycle();
            // data is recycled here, so each caller must pass a fresh parcel from request() and
            // must not touch it after call returns.
            data.recycle();
        }
    }

    @Override
    public void onDestroy() throws RemoteException {
        call(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
            throws RemoteException {
        Parcel request = request();
        request.writeInt(requestCode);
        request.writeInt(resultCode);
        // Arguments go as requestCode, then resultCode, then the intent with its presence flag.
        call(3, with(request, data), null);
    }

    @Override
    public void onStart() throws RemoteException {
        call(4);
    }

    @Override
    public void onResume() throws RemoteException {
        call(5);
    }

    @Override
    public void registerCallback(ObjectWrapperApi callback) throws RemoteException {
        call(6, with(request(), callback), null);
    }

    @Override
    public void onCreate(Bundle bundle) throws RemoteException {
        call(7, with(request(), bundle), null);
    }

    @Override
    public void onPostCreate(Bundle bundle, PersistableBundle persistentState)
            throws RemoteException {
        // The nested with calls write the bundle first, then the persistent state, each with its
        // own flag.
        call(8, with(with(request(), bundle), persistentState), null);
    }

    @Override
    public void onPause() throws RemoteException {
        call(9);
    }

    @Override
    public void onStop() throws RemoteException {
        call(10);
    }

    @Override
    public void onRestart() throws RemoteException {
        call(11);
    }

    @Override
    public void onBackPressed() throws RemoteException {
        call(12);
    }

    @Override
    public void onUserLeaveHint() throws RemoteException {
        call(13);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) throws RemoteException {
        call(14, with(request(), bundle), null);
    }

    @Override
    public void onRestoreState(Bundle bundle, PersistableBundle persistentState)
            throws RemoteException {
        call(15, with(with(request(), bundle), persistentState), null);
    }

    @Override
    public void onAttach() throws RemoteException {
        call(16);
    }

    @Override
    public void onDetach() throws RemoteException {
        call(17);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) throws RemoteException {
        call(18, with(request(), bundle), null);
    }

    @Override
    public void onSaveState(Bundle bundle, PersistableBundle persistentState)
            throws RemoteException {
        call(19, with(with(request(), bundle), persistentState), null);
    }

    @Override
    public void onLowMemory() throws RemoteException {
        call(20);
    }

    @Override
    public void onNewIntentState(Bundle bundle) throws RemoteException {
        // The same bundle is both sent and passed as echoed, so the reply's bundle is read into
        // it. A null bundle sends flag 0, and nothing is read back.
        call(21, with(request(), bundle), bundle);
    }

    @Override
    public void onCreateCallback(Bundle bundle, ObjectWrapperApi callback)
            throws RemoteException {
        // The bundle goes first, then the callback binder; the bundle is read back from the reply
        // as for code 21.
        call(22, with(with(request(), bundle), callback), bundle);
    }

    @Override
    public void onEnterAmbient() throws RemoteException {
        call(23);
    }

    @Override
    public void onExitAmbient() throws RemoteException {
        call(24);
    }

    @Override
    public void onTrimMemory(int level) throws RemoteException {
        Parcel request = request();
        // The level is sent unchanged as a single int.
        request.writeInt(level);
        call(25, request, null);
    }

    @Override
    public void unregisterCallback(ObjectWrapperApi callback) throws RemoteException {
        call(26, with(request(), callback), null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) throws RemoteException {
        Parcel request = request();
        request.writeInt(hasFocus ? 1 : 0);
        call(27, request, null);
    }
}
