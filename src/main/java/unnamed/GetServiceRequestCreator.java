/*
 * Decodes a GetServiceRequest from a parcel of tagged fields. A loop reads each field header and
 * switches on its id (1 to 9) to fill one local. It stops at the end position taken from the
 * object header, and the locals then go to the constructor in field-id order.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ApiUtils.validateObjectHeader(parcel);
        // Each local keeps its zero or null default when the parcel has no field with that id, so
        // a parcel that sends fewer fields still yields a request.
        int version = 0;
        int serviceId = 0;
        int protocolVersion = 0;
        String packageName = null;
        IBinder accountBinder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = ApiUtils.readHeader(parcel);
            switch (ApiUtils.getFieldId(header)) {
                case 1:
                    version = ApiUtils.readInt(parcel, header);
                    break;
                case 2:
                    serviceId = ApiUtils.readInt(parcel, header);
                    break;
                case 3:
                    protocolVersion = ApiUtils.readInt(parcel, header);
                    break;
                case 4:
                    packageName = ApiUtils.createString(parcel, header);
                    break;
                case 5:
                    accountBinder = ApiUtils.readIBinder(parcel, header);
                    break;
                case 6:
                    // Scope.CREATOR builds each element, so the result can be cast to a Scope
                    // array.
                    scopes = (Scope[]) ApiUtils.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = ApiUtils.createBundle(parcel, header);
                    break;
                case 8:
                    account = (Account) ApiUtils.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 9:
                    timestamp = ApiUtils.readLong(parcel, header);
                    break;
                // Ids outside 1 to 9 are skipped over, not treated as errors.
                default:
                    ApiUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Only an exact stop at end is accepted; reading past it raises ParcelParseException.
        if (parcel.dataPosition() == end) {
            return new GetServiceRequest(version, serviceId, protocolVersion, packageName, accountBinder, scopes, extras, account, timestamp);
        }
        throw new ParcelParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
