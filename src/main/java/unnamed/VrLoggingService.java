/*
 * A binder interface for a logging service that takes one VrEvent or an array of them; the calls
 * can cross processes, hence RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface VrLoggingService extends IInterface {
   void logEvent(VrEvent vrEvent) throws RemoteException;

   void logEvents(VrEvent[] vrEvents) throws RemoteException;
}
