/*
 * Wraps a messenger binder so it can travel in a Parcel on any API level: from API 21 it uses the
 * platform Messenger, below that an IMessengerCompat implementation. The constructors set at most
 * one of messenger and compatBinder. getBinder, equals, hashCode and writeToParcel all go through
 * whichever of the two is set.
 */
package com.google.android.gms.iid;

import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IMessengerCompat;
import unnamed.LocalMessengerCompat;
import unnamed.MessengerCompatCreator;
import unnamed.RemoteMessengerCompat;

public class MessengerCompat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MessengerCompatCreator();
    public Messenger messenger;
    public IMessengerCompat compatBinder;

    public MessengerCompat(Handler handler) {
        if (Build.VERSION.SDK_INT >= 21) {
            this.messenger = new Messenger(handler);
        } else {
            this.compatBinder = new LocalMessengerCompat(this, handler);
        }
    }

    public MessengerCompat(IBinder target) {
        IMessengerCompat messengerCompat = null;
        if (Build.VERSION.SDK_INT >= 21) {
            this.messenger = new Messenger(target);
            return;
        }
        if (target != null) {
            // A binder from this process returns its own IMessengerCompat from
            // queryLocalInterface, and that object is used directly. Otherwise a
            // RemoteMessengerCompat proxy is built around the binder. A null target below API 21
            // leaves both fields null.
            IInterface localInterface = target.queryLocalInterface("com.google.android.gms.iid.IMessengerCompat");
            if (localInterface != null && (localInterface instanceof IMessengerCompat)) {
                messengerCompat = (IMessengerCompat) localInterface;
            } else {
                messengerCompat = new RemoteMessengerCompat(target);
            }
        }
        this.compatBinder = messengerCompat;
    }

    public static int getSendingUid(Message request) {
        if (Build.VERSION.SDK_INT >= 21) {
            return request.sendingUid;
        }
        // Message has no sendingUid below API 21, so the uid is read from arg2. That value is the
        // uid only if the sender stored it there.
        return request.arg2;
    }

    public final IBinder getBinder() {
        if (this.messenger != null) {
            return this.messenger.getBinder();
        }
        return this.compatBinder.asBinder();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            // A non-MessengerCompat argument makes the cast throw, which is caught and returns
            // false. Two instances are equal when their binders are equal.
            return getBinder().equals(((MessengerCompat) obj).getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getBinder().hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (this.messenger != null) {
            parcel.writeStrongBinder(this.messenger.getBinder());
        } else {
            parcel.writeStrongBinder(this.compatBinder.asBinder());
        }
    }
}
