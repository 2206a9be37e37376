/*
 * Rebuilds a CustomVariable from a Parcel in the Play services safe-parcel layout. A header gives
 * the object's end position, then fields with ids 1 (version), 2 (name) and 3 (value) are read in
 * any order, and unknown ids are skipped. newArray supplies typed arrays for reading arrays from a
 * Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.config.internal.CustomVariable;

public final class CustomVariableCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ApiUtils.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: version 0, name and value null.
        int version = 0;
        String name = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = ApiUtils.readHeader(parcel);
            switch (ApiUtils.getFieldId(header)) {
                case 1:
                    version = ApiUtils.readInt(parcel, header);
                    break;
                case 2:
                    name = ApiUtils.createString(parcel, header);
                    break;
                case 3:
                    value = ApiUtils.createString(parcel, header);
                    break;
                default:
                    ApiUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at end. If a field's length runs past it, a
        // ParcelParseException is thrown instead of returning a partial object.
        if (parcel.dataPosition() == end) {
            return new CustomVariable(version, name, value);
        }
        throw new ParcelParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new CustomVariable[size];
    }
}
