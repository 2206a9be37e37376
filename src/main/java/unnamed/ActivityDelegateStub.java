/*
 * Receives activity lifecycle calls sent across a Binder and passes each one to the abstract
 * LifecycleService methods that a subclass implements. A caller writes a transaction code, the
 * interface token and the arguments into a Parcel. onTransact checks the token, reads the
 * arguments in the order they were written, makes the call, and then writes a no-exception header
 * into the reply. Codes 21 and 22 also send their Bundle back to the caller after the call. Codes
 * that match no case go to Binder's own handling.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.PersistableBundle;

/**
 * Abstract because the lifecycle methods come from LifecycleService and are left to the subclass;
 * this class only turns parcels into those calls.
 */
public abstract class ActivityDelegateStub extends Binder implements LifecycleService {
    
    /**
     * Registering under the delegate descriptor makes queryLocalInterface on this binder return
     * this object, so a caller in the same process can call the methods without parcelling; the
     * provider stub relies on this lookup for its delegate argument.
     */
    public ActivityDelegateStub() {
        this.attachInterface(this, "com.google.vr.libraries.payments.api.IActivityDelegate");
    }
    
    /**
     * Returns itself because this object is the Binder that remote callers hold.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    /**
     * Each case first calls enforceInterface, which throws SecurityException when the token in
     * data is not this descriptor, so a parcel meant for another interface never reaches a
     * lifecycle method. Reads must follow the exact order and types the caller wrote, because one
     * int too many or too few shifts every later value. Returning true tells Binder the code was
     * handled.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These are shared across cases and stay null unless the caller marked the value as
        // present, so a method may receive null for its Intent or Bundle.
        Intent intent = null;
        Bundle bundle = null;
        switch(code) {
            case 2:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onDestroy();
                // The header is written only after the call returns, so the caller's readException
                // reports success only when the method completed without throwing.
                reply.writeNoException();
                return true;
            case 3:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    int requestCode = data.readInt();
                    int resultCode = data.readInt();
                    // Each nullable parcelable is preceded by an int flag: 0 means null and
                    // nothing follows, while any other value means the object's fields come next.
                    // For example, a result with data is read as requestCode, resultCode, 1, then
                    // the Intent; a result without data is requestCode, resultCode, 0.
                    if (0 != data.readInt()) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    }
                    onActivityResult(requestCode, resultCode, intent);
                    reply.writeNoException();
                    return true;
                }
            case 4:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onStart();
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onResume();
                reply.writeNoException();
                return true;
            case 6:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    // The same strong-binder-to-ObjectWrapperApi conversion is used for codes 22
                    // and 26, so registerCallback and unregisterCallback receive objects built the
                    // same way from what the caller sent.
                    ObjectWrapperApi wrapper = ObjectWrapperStub.asObjectWrapperApi(data.readStrongBinder());
                    registerCallback(wrapper);
                    reply.writeNoException();
                    return true;
                }
            case 7:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onCreate(bundle);
                    reply.writeNoException();
                    return true;
                }
            case 8:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    // The two flags are independent, one per argument: a caller sending only the
                    // PersistableBundle writes 0, then 1 and its data. The Bundle flag must be
                    // read first because it was written first.
                    PersistableBundle persistentState = null;
                    if (0 != data.readInt()) {
                        persistentState = PersistableBundle.CREATOR.createFromParcel(data);
                    }
                    onPostCreate(bundle, persistentState);
                    reply.writeNoException();
                    return true;
                }
            case 9:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onPause();
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onStop();
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onRestart();
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onBackPressed();
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onUserLeaveHint();
                reply.writeNoException();
                return true;
            case 14:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onRestoreInstanceState(bundle);
                    reply.writeNoException();
                    return true;
                }
            case 15:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    PersistableBundle persistentState = null;
                    if (0 != data.readInt()) {
                        persistentState = PersistableBundle.CREATOR.createFromParcel(data);
                    }
                    onRestoreState(bundle, persistentState);
                    reply.writeNoException();
                    return true;
                }
            case 16:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onAttach();
                reply.writeNoException();
                return true;
            case 17:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onDetach();
                reply.writeNoException();
                return true;
            case 18:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    // Only the incoming bundle is parcelled; the reply carries just the header, so
                    // entries onSaveInstanceState adds are not returned in this transaction.
                    onSaveInstanceState(bundle);
                    reply.writeNoException();
                    return true;
                }
            case 19:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    PersistableBundle persistentState = null;
                    if (0 != data.readInt()) {
                        persistentState = PersistableBundle.CREATOR.createFromParcel(data);
                    }
                    // Unlike code 21, nothing follows the header in the reply, so changes
                    // onSaveState makes to either bundle are not sent back to the caller.
                    onSaveState(bundle, persistentState);
                    reply.writeNoException();
                    return true;
                }
            case 20:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onLowMemory();
                reply.writeNoException();
                return true;
            case 21:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onNewIntentState(bundle);
                    reply.writeNoException();
                    // The bundle is written back to the caller.
                    if (bundle != null) {
                        // The object passed to onNewIntentState is the one written here, so
                        // entries the method added reach the caller. The leading 1 marks it
                        // present, and writeToParcel's flag 1 (PARCELABLE_WRITE_RETURN_VALUE)
                        // marks it as a return value. A null bundle goes back as just 0, after the
                        // exception header that the caller reads first.
                        reply.writeInt(1);
                        bundle.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            case 22:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    // The binder is read after the Bundle because that is the order the caller
                    // wrote them. After onCreateCallback, the bundle is returned the same way as
                    // for code 21.
                    ObjectWrapperApi wrapper = ObjectWrapperStub.asObjectWrapperApi(data.readStrongBinder());
                    onCreateCallback(bundle, wrapper);
                    reply.writeNoException();
                    if (bundle != null) {
                        reply.writeInt(1);
                        bundle.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            case 23:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onEnterAmbient();
                reply.writeNoException();
                return true;
            case 24:
                data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                onExitAmbient();
                reply.writeNoException();
                return true;
            case 25:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    // The trim level is passed to onTrimMemory unchanged, with no range check.
                    int level = data.readInt();
                    onTrimMemory(level);
                    reply.writeNoException();
                    return true;
                }
            case 26:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    ObjectWrapperApi wrapper = ObjectWrapperStub.asObjectWrapperApi(data.readStrongBinder());
                    unregisterCallback(wrapper);
                    reply.writeNoException();
                    return true;
                }
            case 27:
                {
                    data.enforceInterface("com.google.vr.libraries.payments.api.IActivityDelegate");
                    // A boolean travels as an int, and any nonzero value counts as true, so both 1
                    // and -1 mean the window has focus.
                    boolean hasFocus = 0 != data.readInt();
                    onWindowFocusChanged(hasFocus);
                    reply.writeNoException();
                    return true;
                }
            case 1598968902:
                // Interface descriptor query.
                reply.writeString("com.google.vr.libraries.payments.api.IActivityDelegate");
                return true;
        }
        // Codes not listed here, including 1, fall through to Binder's default onTransact.
        return super.onTransact(code, data, reply, flags);
    }
}
