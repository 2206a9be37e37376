/*
 * Holds an account-access binder, the requested scopes and optional session and calling-uid
 * values, and writes them to a Parcel as numbered fields 1 to 5.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ApiUtils;
import unnamed.AuthAccountRequestCreator;

public class AuthAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new AuthAccountRequestCreator();
    final int versionCode;
    final IBinder accountAccessor;
    final Scope[] scopes;
    /**
     * Boxed so the session id and the calling uid below can be absent (null). Both are non-final,
     * so they can be assigned after construction.
     */
    Integer sessionId;
    Integer callingUid;

    public AuthAccountRequest(int versionCode, IBinder accountAccessor, Scope[] scopes, Integer sessionId, Integer callingUid) {

        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.sessionId = sessionId;
        this.callingUid = callingUid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed back to finishObjectHeader after every field
        // is written. Each field id below marks its field in the parcel, so ids must not be reused
        // or renumbered.
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);
        ApiUtils.writeIBinder(dest, 2, this.accountAccessor, false);

        ApiUtils.writeParcelableArray(dest, 3, this.scopes, flags, false);
        ApiUtils.writeInteger(dest, 4, this.sessionId, false);
        ApiUtils.writeInteger(dest, 5, this.callingUid, false);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
