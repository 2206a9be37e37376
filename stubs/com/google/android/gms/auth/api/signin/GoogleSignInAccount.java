// Stand-in for Play services' signed-in account (outside code): the account's fields, parcelled
// as SafeParcel fields 1-12 that unnamed.GoogleSignInAccountCreator reads, and read back from the
// JSON that unnamed.SignInStorage keeps.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUtils;
import unnamed.GoogleSignInAccountCreator;

public class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new GoogleSignInAccountCreator();
    final int version;
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTimeSecs;
    public final String obfuscatedId;
    public final ArrayList<Scope> scopes;
    public final String givenName;
    public final String familyName;

    public GoogleSignInAccount(int version, String id, String idToken, String email, String displayName, Uri photoUrl,
            String serverAuthCode, long expirationTimeSecs, String obfuscatedId, ArrayList scopes, String givenName,
            String familyName) {
        this.version = version;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedId = obfuscatedId;
        this.scopes = scopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    /** Reads an account from JSON whose keys are the field names above. */
    public static GoogleSignInAccount a(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        ArrayList<Scope> scopes = new ArrayList<>();
        JSONArray scopeArray = o.optJSONArray("scopes");
        for (int i = 0; scopeArray != null && i < scopeArray.length(); i++) {
            scopes.add(new Scope(scopeArray.getString(i)));
        }
        String photoUrl = o.optString("photoUrl", null);
        return new GoogleSignInAccount(o.optInt("version", 1), o.optString("id", null), o.optString("idToken", null),
                o.optString("email", null), o.optString("displayName", null), photoUrl == null ? null : Uri.parse(photoUrl),
                o.optString("serverAuthCode", null), o.optLong("expirationTimeSecs"), o.optString("obfuscatedId", null), scopes,
                o.optString("givenName", null), o.optString("familyName", null));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);
        ApiUtils.writeInt(dest, 1, version);
        ApiUtils.writeString(dest, 2, id, false);
        ApiUtils.writeString(dest, 3, idToken, false);
        ApiUtils.writeString(dest, 4, email, false);
        ApiUtils.writeString(dest, 5, displayName, false);
        ApiUtils.writeParcelable(dest, 6, photoUrl, flags, false);
        ApiUtils.writeString(dest, 7, serverAuthCode, false);
        ApiUtils.writeLong(dest, 8, expirationTimeSecs);
        ApiUtils.writeString(dest, 9, obfuscatedId, false);
        // A typed list has the same layout as a typed array.
        ApiUtils.writeParcelableArray(dest, 10, scopes == null ? null : scopes.toArray(new Scope[0]), flags, false);
        ApiUtils.writeString(dest, 11, givenName, false);
        ApiUtils.writeString(dest, 12, familyName, false);
        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
