package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

public final class AccountAccessor extends AccountProviderStub {

	/**
	 * Last calling uid that was verified as Google Play services.
	 */
	private int cachedUid;
	
	@Override
	public final Account getAccount() {
		int callingUid = Binder.getCallingUid();
		// A uid already verified skips the check; only one uid is remembered, so a different
		// caller triggers it again.
		if (callingUid == this.cachedUid) {
			return null;
		}
		if (PlayServicesVerifier.isPlayServicesUid(null, callingUid)) {
			this.cachedUid = callingUid;
			return null;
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
			// Any other AccountAccessor instance throws, so equality holds only for the same
			// object.
			throw new NullPointerException();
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
