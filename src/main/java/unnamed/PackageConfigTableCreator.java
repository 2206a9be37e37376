/*
 * Reads a PackageConfigTable from a SafeParcel: fields are read until the end offset given by the
 * object header, field 1 gives the version, field 2 the config Bundle, and any other field id is
 * skipped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.config.internal.PackageConfigTable;

public final class PackageConfigTableCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ApiUtils.validateObjectHeader(parcel);
        // The version stays 0 and the bundle null when their fields are absent.
        int version = 0;
        Bundle configBundle = null;
        while (parcel.dataPosition() < end) {
            int header = ApiUtils.readHeader(parcel);
            switch (ApiUtils.getFieldId(header)) {
                case 1:
                    version = ApiUtils.readInt(parcel, header);
                    break;
                case 2:
                    configBundle = ApiUtils.createBundle(parcel, header);
                    break;
                default:
                    ApiUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A field that ran past end leaves the position beyond it, and that throws instead of
        // returning a table.
        if (parcel.dataPosition() == end) {
            return new PackageConfigTable(version, configBundle);
        }
        throw new ParcelParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new PackageConfigTable[size];
    }
}
