/*
 * Rebuilds a ValidateAccountRequest from a parcel of tagged fields ending at the offset from
 * ApiUtils.validateObjectHeader. Ids 1 and 2 are ints, id 3 is a binder, id 4 is a Scope array, id
 * 5 is a Bundle and id 6 is a String, and unknown ids are skipped. Fields not present default to
 * zero or null.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ValidateAccountRequest;

public final class ValidateAccountRequestCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		IBinder iBinder = null;
		int end = ApiUtils.validateObjectHeader(parcel);
		int i = 0;
		Scope[] scopeArr = null;
		Bundle bundle = null;
		String str = null;
		int version = 0;
		while (parcel.dataPosition() < end) {
			int header = ApiUtils.readHeader(parcel);
			switch (ApiUtils.getFieldId(header)) {
			case 1:
				version = ApiUtils.readInt(parcel, header);
				break;
			case 2:
				i = ApiUtils.readInt(parcel, header);
				break;
			case 3:
				iBinder = ApiUtils.readIBinder(parcel, header);
				break;
			case 4:
				scopeArr = (Scope[]) ApiUtils.createTypedArray(parcel, header, Scope.CREATOR);
				break;
			case 5:
				bundle = ApiUtils.createBundle(parcel, header);
				break;
			case 6:
				str = ApiUtils.createString(parcel, header);
				break;
			default:
				ApiUtils.skipUnknownField(parcel, header);
				break;
			}
		}
		// Position must equal end exactly; anything further means a field overran the object and
		// triggers ParcelParseException.
		if (parcel.dataPosition() == end) {
			return new ValidateAccountRequest(version, i, iBinder, scopeArr, bundle, str);
		}
		throw new ParcelParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return new ValidateAccountRequest[i];
	}
}
