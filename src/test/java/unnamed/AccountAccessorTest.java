/*
 * Checks that the accessor hands out its account only to a caller whose uid belongs to the
 * accepted package. It also checks that two accessors over the same account compare equal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class AccountAccessorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Account account = new Account("user@example.com", "com.google");

    @Test
    public void onlyPlayServicesGetsTheAccount() throws Exception {
        // Uid 10077 is mapped to the accepted package and uid 10099 to another one; ShadowBinder
        // then sets which uid the binder reports as the caller.
        shadowOf(app.getPackageManager()).setPackagesForUid(10077, "com.google.android.gms");
        shadowOf(app.getPackageManager()).setPackagesForUid(10099, "com.example.other");
        AccountAccessor accessor = new AccountAccessor(app, account);

        ShadowBinder.setCallingUid(10099);
        try {
            AccountAccessorProxy.asInterface(accessor).getAccount();
            fail("a caller that isn't Play services got the account");
        } catch (SecurityException expected) {
        }

        ShadowBinder.setCallingUid(10077);
        assertEquals(account, AccountAccessorProxy.asInterface(accessor).getAccount());
        // A second accessor built from the same arguments is equal, so equality does not rest on
        // object identity.
        assertEquals(accessor, new AccountAccessor(app, account));
    }
}
