/*
 * Receives a status code together with an optional wrapped object as one result.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface VrPaymentsCallback extends IInterface {
    void onResult(int status, ObjectWrapperApi data) throws RemoteException;
}
