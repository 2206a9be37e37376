/*
 * Holds the values of an account validation request and writes them into a parcel as a safe
 * parcel. The constructor stores six values, and writeToParcel writes them as fields 1 to 6, in
 * constructor order, between an object header that ApiUtils opens and then closes.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ApiUtils;
import unnamed.ValidateAccountRequestCreator;

/**
 * Asks Play services to check the account behind an accessor binder for the given scopes.
 */
public class ValidateAccountRequest extends AbstractSafeParcelable {
    /**
     * The creator that Parcelable readers use to build this type from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new ValidateAccountRequestCreator();
    final int versionCode;
    final int clientVersion;
    final IBinder accountAccessor;
    final Scope[] scopes;
    final Bundle extras;
    final String callingPackage;

    public ValidateAccountRequest(int versionCode, int clientVersion, IBinder accountAccessor, Scope[] scopes, Bundle extras, String callingPackage) {
        this.versionCode = versionCode;
        this.clientVersion = clientVersion;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.extras = extras;
        this.callingPackage = callingPackage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader gets the value that beginObjectHeader returned, so the begin must
        // come before the six writes and the finish after them.
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        // Each value has its own field number, 1 to 6, in constructor order, so renumbering a
        // field changes what the parcel holds.
        ApiUtils.writeInt(dest, 1, this.versionCode);
        ApiUtils.writeInt(dest, 2, this.clientVersion);
        ApiUtils.writeIBinder(dest, 3, this.accountAccessor, false);
        ApiUtils.writeParcelableArray(dest, 4, this.scopes, flags, false);
        ApiUtils.writeBundle(dest, 5, this.extras, false);
        ApiUtils.writeString(dest, 6, this.callingPackage, false);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
