/*
 * Bundles an Account, an int session id and a GoogleSignInAccount with a version code, and writes
 * them to a Parcel as fields 1 to 4.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ApiUtils;
import unnamed.ResolveAccountRequestCreator;

public class ResolveAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ResolveAccountRequestCreator();
    final int versionCode;
    final Account account;
    final int sessionId;
    final GoogleSignInAccount signInAccount;

    public ResolveAccountRequest(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    public ResolveAccountRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
        // New requests get version code 2; the four-argument form accepts any version code as
        // given.
        this(2, account, sessionId, signInAccount);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);
        ApiUtils.writeParcelable(dest, 2, this.account, flags, false);
        // The session id is a plain int, so it is always written as a value. The two parcelable
        // fields beside it go through writeParcelable with the flags this method received.
        ApiUtils.writeInt(dest, 3, this.sessionId);
        ApiUtils.writeParcelable(dest, 4, this.signInAccount, flags, false);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
