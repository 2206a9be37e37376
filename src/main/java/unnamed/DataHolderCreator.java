/*
 * Rebuilds a DataHolder from a parcel of tagged fields: column names at id 1, cursor windows at id
 * 2, an int at id 3, a Bundle at id 4 and a version at id 1000, with every other id skipped.
 * Fields that are absent stay null or zero. Like DataBuilder.build, it calls a() on the new holder
 * before returning it, and it throws ParcelParseException if the fields overrun the object's end.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ApiUtils.validateObjectHeader(parcel);
        int i = 0;
        CursorWindow[] cursorWindowArr = null;
        Bundle bundle = null;
        int version = 0;
        String[] strArr = null;
        while (parcel.dataPosition() < end) {
            int header = ApiUtils.readHeader(parcel);
            switch (ApiUtils.getFieldId(header)) {
                case 1:
                    strArr = ApiUtils.createStringArray(parcel, header);
                    break;
                case 2:
                    cursorWindowArr = (CursorWindow[]) ApiUtils.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    i = ApiUtils.readInt(parcel, header);
                    break;
                case 4:
                    bundle = ApiUtils.createBundle(parcel, header);
                    break;
                // Dispatch is by id, so the version field may appear anywhere in the stream.
                case 1000:
                    version = ApiUtils.readInt(parcel, header);
                    break;
                default:
                    ApiUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Landing exactly on end is the only accepted outcome; an overread means a field length
        // exceeded the object.
        if (parcel.dataPosition() == end) {
            DataHolder dataHolder = new DataHolder(version, strArr, cursorWindowArr, i, bundle);
            dataHolder.a();
            return dataHolder;
        }
        throw new ParcelParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
