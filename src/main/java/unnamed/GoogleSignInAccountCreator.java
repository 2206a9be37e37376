/*
 * Rebuilds a GoogleSignInAccount from a parcel whose fields each start with a header read through
 * ApiUtils. The field id in each header picks the target variable, and unknown ids are skipped.
 * Fields missing from the parcel keep their defaults of 0 or null. Reading stops at the end
 * position taken from the object's leading size, and ending anywhere other than exactly there
 * raises OverreadException.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The object's end position is read first and bounds the loop below.
        int readEndPosition = ApiUtils.readEndPosition(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        long j = 0;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        // Fields may come in any order; if an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < readEndPosition) {
            int readHeader = ApiUtils.readHeader(parcel);
            switch (ApiUtils.getFieldId(readHeader)) {
                case 1:
                    i = ApiUtils.readInt(parcel, readHeader);
                    break;
                case 2:
                    str = ApiUtils.readString(parcel, readHeader);
                    break;
                case 3:
                    str2 = ApiUtils.readString(parcel, readHeader);
                    break;
                case 4:
                    str3 = ApiUtils.readString(parcel, readHeader);
                    break;
                case 5:
                    str4 = ApiUtils.readString(parcel, readHeader);
                    break;
                case 6:
                    // Nested parcelables and lists are built with the CREATOR of their own type.
                    uri = (Uri) ApiUtils.readParcelable(parcel, readHeader, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ApiUtils.readString(parcel, readHeader);
                    break;
                case 8:
                    j = ApiUtils.readLong(parcel, readHeader);
                    break;
                case 9:
                    str6 = ApiUtils.readString(parcel, readHeader);
                    break;
                case 10:
                    arrayList = ApiUtils.readTypedList(parcel, readHeader, Scope.CREATOR);
                    break;
                case 11:
                    str7 = ApiUtils.readString(parcel, readHeader);
                    break;
                case 12:
                    str8 = ApiUtils.readString(parcel, readHeader);
                    break;
                default:
                    // Skipping unknown ids advances past their data, so the fields after them are
                    // still read at the right position.
                    ApiUtils.skipField(parcel, readHeader);
                    break;
            }
        }
        // An exact match is required; a position past the end means a field's data ran beyond this
        // object's bounds.
        if (parcel.dataPosition() == readEndPosition) {
            return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
        }
        // 37 only sizes the builder for the message.
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(readEndPosition);
        throw new OverreadException(stringBuilder.toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // Lets Parcel create typed arrays of accounts.
        return new GoogleSignInAccount[i];
    }
}
