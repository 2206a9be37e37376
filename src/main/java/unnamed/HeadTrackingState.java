package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Opaque head tracker state handed between VrCore and a VR client; also used as an out-parameter
 * of prepareVr, so it can be refilled from a parcel.
 */
public class HeadTrackingState implements Parcelable {
    public static final Parcelable.Creator<HeadTrackingState> CREATOR =
        new Parcelable.Creator<HeadTrackingState>() {
            @Override
            public HeadTrackingState createFromParcel(Parcel in) {
                HeadTrackingState state = new HeadTrackingState();
                state.readFromParcel(in);
                return state;
            }

            @Override
            public HeadTrackingState[] newArray(int size) {
                return new HeadTrackingState[size];
            }
        };

    public byte[] data;

    public HeadTrackingState() {
        // Starts with an empty array rather than null.
        this(new byte[0]);
    }

    public HeadTrackingState(byte[] data) {
        this.data = data;
    }

    /**
     * Replaces data as a whole, which lets an out-parameter be refilled; a null array in the
     * parcel leaves data null.
     */
    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        // Only a byte array is written, with no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "HeadTrackingState" + Arrays.toString(data);
    }
}
