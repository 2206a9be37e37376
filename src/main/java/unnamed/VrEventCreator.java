/*
 * The creator that binder unmarshalling uses to rebuild VrEvent objects and arrays from parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class VrEventCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new VrEvent(parcel);
   }

   public final Object[] newArray(int size) {
      return new VrEvent[size];
   }
}
