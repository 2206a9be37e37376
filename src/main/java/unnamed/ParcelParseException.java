package unnamed;

import android.os.Parcel;

/**
 * Thrown when a SafeParcel's fields don't fit its declared sizes (truncated or malformed data).
 */
public class ParcelParseException extends RuntimeException {
    public ParcelParseException(String message, Parcel parcel) {
        // The parcel's position and size are added to locate the failure.
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
