/*
 * Rebuilds a FetchConfigIpcRequest from a parcel laid out as an object header followed by tagged
 * fields. Each field's header gives its id, the matching value is read into a local, and the eight
 * locals become the constructor arguments once the object's data is used up.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.config.internal.FetchConfigIpcRequest;

import java.util.List;

public final class FetchConfigIpcRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // end is the position where this object's data stops; both the loop and the final check
        // measure against it.
        int end = ApiUtils.validateObjectHeader(parcel);
        int version = 0;
        String namespace = null;
        long fetchTime = 0;
        DataHolder dataHolder = null;
        String appId = null;
        String instanceId = null;
        String languageTag = null;
        List<String> experimentIds = null;
        while (parcel.dataPosition() < end) {
            int header = ApiUtils.readHeader(parcel);
            // Fields may come in any order. An id that never appears leaves its local at 0 or
            // null.
            switch (ApiUtils.getFieldId(header)) {
                case 1:
                    version = ApiUtils.readInt(parcel, header);
                    break;
                case 2:
                    namespace = ApiUtils.createString(parcel, header);
                    break;
                case 3:
                    fetchTime = ApiUtils.readLong(parcel, header);
                    break;
                case 4:
                    dataHolder = (DataHolder) ApiUtils.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 5:
                    appId = ApiUtils.createString(parcel, header);
                    break;
                case 6:
                    instanceId = ApiUtils.createString(parcel, header);
                    break;
                case 7:
                    languageTag = ApiUtils.createString(parcel, header);
                    break;
                case 8:
                    experimentIds = ApiUtils.createStringList(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still parses.
                    ApiUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading past end means a field overran the object's size, so the result is refused.
        if (parcel.dataPosition() == end) {
            return new FetchConfigIpcRequest(version, namespace, fetchTime, dataHolder, appId, instanceId, languageTag, experimentIds);
        }
        throw new ParcelParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new FetchConfigIpcRequest[size];
    }
}
