/*
 * Rebuilds a ResolveAccountRequest from a parcel of tagged fields that ends at the offset from
 * ApiUtils.validateObjectHeader. Ids 1 and 3 are ints, id 2 is an Account and id 4 is a
 * GoogleSignInAccount, each read through its CREATOR, and other ids are skipped. Missing fields
 * default to zero or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class ResolveAccountRequestCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		int i = 0;
		int end = ApiUtils.validateObjectHeader(parcel);
		Account account = null;
		int version = 0;
		GoogleSignInAccount googleSignInAccount = null;
		while (parcel.dataPosition() < end) {
			int header = ApiUtils.readHeader(parcel);
			switch (ApiUtils.getFieldId(header)) {
			case 1:
				version = ApiUtils.readInt(parcel, header);
				break;
			case 2:
				account = (Account) ApiUtils.createParcelable(parcel, header, Account.CREATOR);
				break;
			case 3:
				i = ApiUtils.readInt(parcel, header);
				break;
			case 4:
				googleSignInAccount = (GoogleSignInAccount) ApiUtils.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
				break;
			default:
				ApiUtils.skipUnknownField(parcel, header);
				break;
			}
		}
		// An overread past end throws instead of returning a request built from misaligned data.
		if (parcel.dataPosition() == end) {
			return new ResolveAccountRequest(version, account, i, googleSignInAccount);
		}
		throw new ParcelParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return new ResolveAccountRequest[i];
	}
}
