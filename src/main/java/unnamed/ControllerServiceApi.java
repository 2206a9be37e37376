package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls of the controller service, served by ServiceStubBase and sent by its Proxy.
 */
public interface ControllerServiceApi extends IInterface {
  int checkVersion(int version) throws RemoteException;

  void onVersionChanged(int version) throws RemoteException;

  /**
   * Returns whether the listener was added. key is what unregisterListener later takes to remove
   * it.
   */
  boolean registerListener(int controllerIndex, String key, ControllerServiceListener listener)
      throws RemoteException;

  boolean unregisterListener(String key) throws RemoteException;
}
