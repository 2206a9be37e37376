package unnamed;

import android.os.Parcel;

/**
 * A creator read past the end its object header declared.
 */
public class OverreadException extends ParcelParseException {
    /**
     * ParcelParseException appends the parcel's position and size to message.
     */
    public OverreadException(String message, Parcel parcel) {
        super(message, parcel);
    }
}
