package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;

public final class AccountAccessor extends AccountProviderStub {

	/**
	 * Last calling uid that was verified as Google Play services.
	 */
	private int cachedUid;
	private final Context context;
	private final Account account;

	/**
	 * Serves the given account to Google Play services, whose uid is checked through context.
	 */
	public AccountAccessor(Context context, Account account) {
		this.context = context;
		this.account = account;
	}
	
	@Override
	public final Account getAccount() {
		int callingUid = Binder.getCallingUid();
		// A uid already verified skips the check; only one uid is remembered, so a different
		// caller triggers it again.
		if (callingUid == this.cachedUid) {
			return this.account;
		}
		if (PlayServicesVerifier.isPlayServicesUid(this.context, callingUid)) {
			this.cachedUid = callingUid;
			return this.account;
		}
		throw new SecurityException("Caller is not GooglePlayServices");
	}
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			if (!(other instanceof AccountAccessor)) {
				return false;
			}
			// Two accessors are equal when they serve the same account.
			return Objects.equals(this.account, ((AccountAccessor) other).account);
		}
	}

	/**
	 * Gets the account from the given accessor while the calling identity is cleared.
	 *
	 * @param value
	 * 			  the accessor to query, may be null
	 * @return the account, or {@code null} if {@code value} is null or the remote call failed
	 */
	public static Account getAccountSafely(AccountProvider value) {
		if (value != null) {
			// The identity is cleared for the remote call and always restored in finally,
			// including when it throws.
			long clearIdentity = Binder.clearCallingIdentity();
			try {
				return value.getAccount();
			} catch (RemoteException remoteException) {
				Log.w("AccountAccessor", "Remote account accessor probably died");
			} finally {
				Binder.restoreCallingIdentity(clearIdentity);
			}
		}
		return null;
	}
}
