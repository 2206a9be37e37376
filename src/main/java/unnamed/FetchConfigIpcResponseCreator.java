/*
 * Rebuilds a FetchConfigIpcResponse from a parcel of tagged fields. Each field starts with a
 * header whose id picks which of four locals it fills. The loop runs until the end position taken
 * from the object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.config.internal.FetchConfigIpcResponse;

public final class FetchConfigIpcResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ApiUtils.validateObjectHeader(parcel);
        // Fields the parcel omits keep these defaults: zero for the numbers and null for the
        // DataHolder.
        int version = 0;
        int statusCode = 0;
        DataHolder dataHolder = null;
        long lastFetchTime = 0;
        while (parcel.dataPosition() < end) {
            int header = ApiUtils.readHeader(parcel);
            switch (ApiUtils.getFieldId(header)) {
                case 1:
                    version = ApiUtils.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = ApiUtils.readInt(parcel, header);
                    break;
                case 3:
                    dataHolder = (DataHolder) ApiUtils.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 4:
                    lastFetchTime = ApiUtils.readLong(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel with extra fields can
                // still be read.
                default:
                    ApiUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The cursor must land exactly on end. A field that ran past it leaves the position
        // greater than end, and the parse fails with ParcelParseException.
        if (parcel.dataPosition() == end) {
            return new FetchConfigIpcResponse(version, statusCode, dataHolder, lastFetchTime);
        }
        throw new ParcelParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new FetchConfigIpcResponse[size];
    }
}
