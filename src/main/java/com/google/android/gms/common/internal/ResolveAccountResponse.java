/*
 * Holds an account-access binder, a ConnectionResult and two boolean flags, and writes them to a
 * Parcel as fields 1 to 5. Equality compares only the connection result and the interfaces built
 * over the two binders. The flags and the version code play no part in it.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AccountAccessorProxy;
import unnamed.ApiUtils;
import unnamed.ResolveAccountResponseCreator;

public class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ResolveAccountResponseCreator();
    final int versionCode;
    /**
     * Public and non-final, so these fields can be set after construction.
     */
    public IBinder accountAccessor;
    public ConnectionResult connectionResult;
    public boolean saveDefaultAccount;
    public boolean fromCrossClientAuth;

    public ResolveAccountResponse(int versionCode, IBinder accountAccessor, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean fromCrossClientAuth) {

        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false before any field is
        // read.
        if (!(obj instanceof ResolveAccountResponse)) {
            return false;
        }
        ResolveAccountResponse other = (ResolveAccountResponse) obj;
        // Both binders are wrapped by AccountAccessorProxy.asInterface before comparing. Two
        // responses are equal when their connection results match and the wrapped accessors
        // compare equal.
        if (this.connectionResult.equals(other.connectionResult) && AccountAccessorProxy.asInterface(this.accountAccessor).equals(AccountAccessorProxy.asInterface(other.accountAccessor))) {
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);
        ApiUtils.writeIBinder(dest, 2, this.accountAccessor, false);
        ApiUtils.writeParcelable(dest, 3, this.connectionResult, flags, false);
        ApiUtils.writeBoolean(dest, 4, this.saveDefaultAccount);
        ApiUtils.writeBoolean(dest, 5, this.fromCrossClientAuth);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
