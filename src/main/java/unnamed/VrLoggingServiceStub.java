/*
 * A server-side binder base: it registers itself under the interface descriptor, and onTransact
 * turns codes 2 and 3 into calls to the abstract logEvent and logEvents, which a subclass such as
 * LoggingCallbackStub implements. The read order mirrors the proxy's writes: the token, then a
 * presence int and an event for code 2, or a typed array for code 3.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VrLoggingServiceStub extends Binder implements VrLoggingService {
   public VrLoggingServiceStub() {
      this.attachInterface(this, "com.google.vr.vrcore.logging.api.IVrCoreLoggingService");
   }

   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean result;
      VrEvent event;
      switch(code) {
      case 2:
         // enforceInterface throws SecurityException when the token does not match, so such calls
         // never reach logEvent.
         data.enforceInterface("com.google.vr.vrcore.logging.api.IVrCoreLoggingService");
         if (data.readInt() != 0) {
            event = (VrEvent)VrEvent.CREATOR.createFromParcel(data);
         } else {
            event = null;
         }

         this.logEvent(event);
         result = true;
         break;
      case 3:
         data.enforceInterface("com.google.vr.vrcore.logging.api.IVrCoreLoggingService");
         VrEvent[] events = (VrEvent[])data.createTypedArray(VrEvent.CREATOR);
         this.logEvents(events);
         result = true;
         break;
      // This code is answered with the descriptor string in the reply, and any other code goes to
      // Binder's default handling.
      case 1598968902:
         reply.writeString("com.google.vr.vrcore.logging.api.IVrCoreLoggingService");
         result = true;
         break;
      default:
         result = super.onTransact(code, data, reply, flags);
      }

      return result;
   }
}
