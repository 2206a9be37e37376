/*
 * Rebuilds a LogEventParcelable from a parcel of header-tagged fields, read through ApiUtils. The
 * fields are an int, a PlayLoggerContext, a byte array, two int arrays, a string array, an array
 * of byte arrays and a boolean. Unknown field ids are skipped, missing fields keep their defaults,
 * and ending anywhere other than exactly at the object's end position raises OverreadException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.playlog.internal.PlayLoggerContext;

public final class LogEventParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readEndPosition = ApiUtils.readEndPosition(parcel);
        int i = 0;
        PlayLoggerContext playLoggerContext = null;
        byte[] bArr = null;
        int[] iArr = null;
        String[] strArr = null;
        int[] iArr2 = null;
        byte[][] bArr2 = null;
        // This starts as true, so a parcel without field 8 yields true rather than false.
        boolean z = true;
        while (parcel.dataPosition() < readEndPosition) {
            int readHeader = ApiUtils.readHeader(parcel);
            switch (ApiUtils.getFieldId(readHeader)) {
                case 1:
                    i = ApiUtils.readInt(parcel, readHeader);
                    break;
                case 2:
                    // The nested logger context is built with the PlayLoggerContext CREATOR.
                    playLoggerContext = (PlayLoggerContext) ApiUtils.readParcelable(parcel, readHeader, PlayLoggerContext.CREATOR);
                    break;
                case 3:
                    bArr = ApiUtils.readByteArray(parcel, readHeader);
                    break;
                case 4:
                    iArr = ApiUtils.readIntArray(parcel, readHeader);
                    break;
                case 5:
                    strArr = ApiUtils.readStringArray(parcel, readHeader);
                    break;
                case 6:
                    // Fields 4 and 6 are both int arrays and are kept in separate variables by id.
                    iArr2 = ApiUtils.readIntArray(parcel, readHeader);
                    break;
                case 7:
                    bArr2 = ApiUtils.readByteArrayArray(parcel, readHeader);
                    break;
                case 8:
                    z = ApiUtils.readBoolean(parcel, readHeader);
                    break;
                default:
                    // Advances past the data of an unknown id, so the fields after it are still
                    // read at the right position.
                    ApiUtils.skipField(parcel, readHeader);
                    break;
            }
        }
        // An exact match is required; a position past the end means a field's data ran beyond this
        // object's bounds.
        if (parcel.dataPosition() == readEndPosition) {
            return new LogEventParcelable(i, playLoggerContext, bArr, iArr, strArr, iArr2, bArr2, z);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(readEndPosition);
        throw new OverreadException(stringBuilder.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // Lets Parcel create typed arrays of this type.
        return new LogEventParcelable[i];
    }
}
