/*
 * Robolectric tests that write service and account request parcelables to a Parcel and read them
 * back through their CREATOR. They check that the constructor arguments come back in the named
 * fields. A request whose parcel is cut short must raise ParcelParseException.
 */
package com.google.android.gms.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountAccessor;
import unnamed.ParcelParseException;

@RunWith(RobolectricTestRunner.class)
public class ServiceRequestParcelTest {
    private final Account account = new Account("user@example.com", "com.google");
    /**
     * The tests compare this accessor with assertSame, so they expect the read request to hold
     * this same object.
     */
    private final AccountAccessor accessor = new AccountAccessor(RuntimeEnvironment.getApplication(), account);
    private final Scope[] scopes = {new Scope("profile"), new Scope("email")};

    /**
     * Writes with flags 0 and rewinds to position 0 so the creator reads from the start, then
     * returns the rebuilt object; the parcel is not recycled.
     */
    private static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void getServiceRequestKeepsItsFields() {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        // In order: version 3, service id 40, protocol version 7, the package, the accessor, two
        // scopes, the extras, the account and timestamp 1234; each is checked after reading.
        GetServiceRequest sent = new GetServiceRequest(3, 40, 7, "com.google.vr.vrcore", accessor, scopes, extras, account, 1234L);
        GetServiceRequest read = (GetServiceRequest) roundTrip(sent, GetServiceRequest.CREATOR);
        assertEquals(3, read.versionCode);
        assertEquals(40, read.serviceId);
        assertEquals(7, read.protocolVersion);
        assertEquals("com.google.vr.vrcore", read.packageName);
        assertSame(accessor, read.accountAccessor);
        assertEquals("email", read.scopes[1].b);
        assertEquals("value", read.extras.getString("key"));
        assertEquals(account, read.account);
        assertEquals(1234L, read.timestamp);
    }

    @Test
    public void accountRequestsKeepTheirFields() {
        // Session id 5 comes back boxed, and the null calling uid stays null.
        AuthAccountRequest auth = (AuthAccountRequest) roundTrip(new AuthAccountRequest(1, accessor, scopes, 5, null), AuthAccountRequest.CREATOR);
        assertSame(accessor, auth.accountAccessor);
        assertEquals("profile", auth.scopes[0].b);
        assertEquals(Integer.valueOf(5), auth.sessionId);
        assertEquals(null, auth.callingUid);

        GoogleSignInAccount signIn = new GoogleSignInAccount(1, "id", null, "user@example.com", null, Uri.parse("https://example.com/p"), null, 60L, "obf", new ArrayList<>(List.of(scopes)), null, null);
        ResolveAccountRequest resolve = (ResolveAccountRequest) roundTrip(new ResolveAccountRequest(account, 9, signIn), ResolveAccountRequest.CREATOR);
        // The constructor is given no version, yet 2 comes back, so that constructor sets it.
        assertEquals(2, resolve.versionCode);
        assertEquals(account, resolve.account);
        assertEquals(9, resolve.sessionId);
        assertEquals("user@example.com", resolve.signInAccount.email);
        assertEquals("email", resolve.signInAccount.scopes.get(1).b);

        ResolveAccountResponse response = new ResolveAccountResponse(1, accessor, new ConnectionResult(0), true, false);
        ResolveAccountResponse readResponse = (ResolveAccountResponse) roundTrip(response, ResolveAccountResponse.CREATOR);
        // The response is compared whole with equals, so its equals decides which fields count.
        assertEquals(response, readResponse);
        assertTrue(readResponse.saveDefaultAccount);

        // Only the client version, the calling package and the number of scopes are checked here.
        ValidateAccountRequest validate = (ValidateAccountRequest) roundTrip(new ValidateAccountRequest(1, 2, accessor, scopes, null, "pkg"), ValidateAccountRequest.CREATOR);
        assertEquals(2, validate.clientVersion);
        assertEquals("pkg", validate.callingPackage);
        assertEquals(2, validate.scopes.length);
    }

    @Test
    public void truncatedParcelRaisesParseException() {
        Parcel parcel = Parcel.obtain();
        new GetServiceRequest(40).writeToParcel(parcel, 0);
        // Drops the last 4 bytes, one int, of the written request, so reading runs out of data.
        parcel.setDataSize(parcel.dataSize() - 4);
        parcel.setDataPosition(0);
        try {
            // Must throw ParcelParseException; a normal return reaches fail, and any other
            // exception fails the test too.
            GetServiceRequest.CREATOR.createFromParcel(parcel);
            fail("truncated request was read");
        } catch (ParcelParseException expected) {
        }
    }
}
