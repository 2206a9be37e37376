/*
 * A parcelable carrier for an event code plus an optional ControllerEvent, which travels as
 * protobuf bytes. The parcel layout is an int followed by a byte array, and the constructor and
 * writeToParcel must keep this same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;

public class VrEvent implements Parcelable {
   private static final String logTag = VrEvent.class.getSimpleName();
   public static final Parcelable.Creator CREATOR = new VrEventCreator();
   public ControllerEvent event;
   public int eventCode;

   VrEvent(Parcel parcel) {
      this.eventCode = parcel.readInt();
      try {
         byte[] bytes = parcel.createByteArray();
         // An empty array leaves event null, which matches what writeToParcel writes for a null
         // event. A parse failure is only logged, and eventCode is kept.
         if (bytes.length > 0) {
            this.event = (ControllerEvent)MessageNano.mergeFrom(new ControllerEvent(), bytes);
         }
      } catch (Exception e) {
         String error = String.valueOf(e);
         Log.i(logTag, new StringBuilder(String.valueOf(error).length() + 35).append("Logging with empty VREvent. Error: ").append(error).toString());
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      out.writeInt(this.eventCode);
      if (this.event != null) {
         out.writeByteArray(ControllerEvent.toByteArray(this.event));
      } else {
         // An empty payload keeps the parcel aligned for the reader.
         out.writeByteArray(new byte[0]);
      }
  }
}
