/*
 * Describes a request for the service picked by serviceId, carrying the caller's package, an
 * account (as an Account or as an account-access binder), scopes and extras, and writes them to a
 * Parcel as fields 1 to 9. The one-argument constructor sets only the id, version code 3 and the
 * default protocol version. The caller then fills the other public fields before the object is
 * written.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.AccountAccessor;
import unnamed.AccountAccessorProxy;
import unnamed.ApiUtils;
import unnamed.GetServiceRequestCreator;
import unnamed.ServiceDefaults;

public class GetServiceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new GetServiceRequestCreator();
    final int versionCode;
    public final int serviceId;
    int protocolVersion;
    public String packageName;
    public IBinder accountAccessor;
    public Scope[] scopes;
    public Bundle extras;
    public Account account;
    /**
     * Left at 0 by the one-argument constructor.
     */
    long timestamp;

    public GetServiceRequest(int serviceId) {
        this.versionCode = 3;
        this.protocolVersion = ServiceDefaults.SOURCE_TYPE;
        this.serviceId = serviceId;
    }

    public GetServiceRequest(int versionCode, int serviceId, int protocolVersion, String packageName, IBinder accountBinder, Scope[] scopes, Bundle extras, Account account, long timestamp) {
        this.versionCode = versionCode;
        this.serviceId = serviceId;
        this.protocolVersion = protocolVersion;
        this.packageName = packageName;
        // Below version 2 the binder is turned into an Account at once and the account argument is
        // ignored. accountAccessor stays null, so field 5 is then written from a null binder.
        if (versionCode < 2) {
            // account is provided by accountBinder
            Account dropAccount = null;
            // A null binder leaves the account null instead of wrapping a proxy around nothing.
            if (accountBinder != null) {
                dropAccount = AccountAccessor.getAccountSafely(AccountAccessorProxy.asInterface(accountBinder));
            }
            this.account = dropAccount;
        } else {
            // account is directly in account
            this.accountAccessor = accountBinder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 9 follow the order of the long constructor's arguments.
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);

        ApiUtils.writeInt(dest, 2, this.serviceId);
        ApiUtils.writeInt(dest, 3, this.protocolVersion);
        ApiUtils.writeString(dest, 4, this.packageName, false);
        ApiUtils.writeIBinder(dest, 5, this.accountAccessor, false);
        ApiUtils.writeParcelableArray(dest, 6, this.scopes, flags, false);
        ApiUtils.writeBundle(dest, 7, this.extras, false);
        ApiUtils.writeParcelable(dest, 8, this.account, flags, false);
        ApiUtils.writeLong(dest, 9, this.timestamp);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
