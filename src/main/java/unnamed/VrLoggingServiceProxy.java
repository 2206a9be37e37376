/*
 * A client-side binder proxy that writes VrEvent calls into parcels and sends them as one-way
 * transactions with codes 2 and 3, the codes VrLoggingServiceStub handles. Each parcel begins with
 * the interface token so the receiver's enforceInterface check passes, and it is recycled in
 * finally even when transact throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class VrLoggingServiceProxy implements VrLoggingService {
   private IBinder remote;

   public VrLoggingServiceProxy(IBinder remote){
      this.remote = remote;
  }

   public final void logEvent(VrEvent event) throws RemoteException {
      Parcel data = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.google.vr.vrcore.logging.api.IVrCoreLoggingService");
         if (event != null) {
            // The 1 or 0 marker tells the stub whether an event follows, so a null event survives
            // the trip.
            data.writeInt(1);
            event.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }

         // One-way call, no reply parcel.
         this.remote.transact(2, data, null, 1);
      } finally {
         data.recycle();
      }

   }

   public final void logEvents(VrEvent[] events) throws RemoteException {
      Parcel data = Parcel.obtain();

      try {
         data.writeInterfaceToken("com.google.vr.vrcore.logging.api.IVrCoreLoggingService");
         // writeTypedArray writes null arrays and null elements in a form that createTypedArray on
         // the stub side reads back.
         data.writeTypedArray(events, 0);
         this.remote.transact(3, data, null, 1);
      } finally {
         data.recycle();
      }

   }

   public final IBinder asBinder() {
      return this.remote;
   }
}
