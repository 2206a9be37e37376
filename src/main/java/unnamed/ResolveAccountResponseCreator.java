/*
 * Rebuilds a ResolveAccountResponse from a parcel of tagged fields: an int at id 1, a binder at id
 * 2, a ConnectionResult at id 3 and two booleans at ids 4 and 5, with unknown ids skipped. Fields
 * that are absent default to zero, null or false. Field order in the stream does not matter
 * because each header is dispatched by its id.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		ConnectionResult connectionResult = null;
		boolean secondFlag = false;
		int end = ApiUtils.validateObjectHeader(parcel);
		boolean firstFlag = false;
		IBinder iBinder = null;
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
				connectionResult = (ConnectionResult) ApiUtils.createParcelable(parcel, header, ConnectionResult.CREATOR);
				break;
			case 4:
				firstFlag = ApiUtils.readBoolean(parcel, header);
				break;
			case 5:
				secondFlag = ApiUtils.readBoolean(parcel, header);
				break;
			default:
				ApiUtils.skipUnknownField(parcel, header);
				break;
			}
		}
		// Only an exact stop at end yields a response; any overread throws ParcelParseException.
		if (parcel.dataPosition() == end) {
			return new ResolveAccountResponse(i, iBinder, connectionResult, firstFlag, secondFlag);
		}
		throw new ParcelParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return new ResolveAccountResponse[i];
	}
}
