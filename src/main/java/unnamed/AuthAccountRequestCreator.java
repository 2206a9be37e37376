/*
 * Rebuilds an AuthAccountRequest from a parcel laid out as tagged fields ending at the offset
 * returned by ApiUtils.validateObjectHeader. Each loop pass reads one header and dispatches on its
 * field id: ids 1 to 5 fill the constructor arguments, and any other id is skipped. Fields that
 * never appear keep their defaults, zero for the int and null for the others.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AuthAccountRequest;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		int end = ApiUtils.validateObjectHeader(parcel);
		Integer secondOptionalInt = null;
		IBinder iBinder = null;
		Integer firstOptionalInt = null;
		Scope[] scopeArr = null;
		int i = 0;
		while (parcel.dataPosition() < end) {
			int header = ApiUtils.readHeader(parcel);
			switch (ApiUtils.getFieldId(header)) {
			case 1:
				i = ApiUtils.readInt(parcel, header);
				break;
			case 2:
				iBinder = ApiUtils.readIBinder(parcel, header);
				break;
			case 3:
				scopeArr = (Scope[]) ApiUtils.createTypedArray(parcel, header, Scope.CREATOR);
				break;
			case 4:
				firstOptionalInt = ApiUtils.readIntegerObject(parcel, header);
				break;
			case 5:
				secondOptionalInt = ApiUtils.readIntegerObject(parcel, header);
				break;
			default:
				ApiUtils.skipUnknownField(parcel, header);
				break;
			}
		}
		// Reading must stop exactly at end; a position past it means a field ran beyond the
		// object, so no partial request is returned.
		if (parcel.dataPosition() == end) {
			return new AuthAccountRequest(i, iBinder, scopeArr, firstOptionalInt, secondOptionalInt);
		}
		throw new ParcelParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return new AuthAccountRequest[i];
	}
}
