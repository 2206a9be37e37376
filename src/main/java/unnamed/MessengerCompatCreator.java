package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.iid.MessengerCompat;

/**
 * Rebuilds a MessengerCompat from the binder that MessengerCompat.writeToParcel wrote.
 */
public final class MessengerCompatCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        // A null binder in the parcel yields null, not a MessengerCompat.
        return binder != null ? new MessengerCompat(binder) : null;
    }

    @Override
    public Object[] newArray(int size) {
        // Sized array for Parcelable array reads; its slots start null.
        return new MessengerCompat[size];
    }
}
