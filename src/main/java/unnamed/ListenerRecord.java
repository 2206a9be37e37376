/*
 * Ties one registered listener to its component and watches the listener's binder for process
 * death. create links the record to the binder and returns it; if linking fails, it runs the death
 * handler and returns null. binderDied forwards to ClientDeathHandler unless the record has been
 * closed. close sets the closed flag under the lock before unlinking, so repeated closes unlink
 * only once.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder.DeathRecipient;
import android.os.RemoteException;

/** Represents a registered listener and its client process. */
public final class ListenerRecord implements DeathRecipient, AutoCloseable {
  private ComponentName componentName;
  public final VrStateListener listener;
  public final int targetApiVersion;
  private final ClientDeathHandler deathHandler;
  private final Object lock;
  /**
   * Guarded by lock. It is only ever set to true, in close.
   */
  private boolean closed;

  private ListenerRecord(ComponentName componentName, VrStateListener listener, int targetApiVersion,
      ClientDeathHandler clientDeathHandler) {
    this.lock = new Object();
    this.closed = false;

    this.componentName = componentName;
    this.listener = listener;
    this.targetApiVersion = targetApiVersion;
    deathHandler = clientDeathHandler;
  }

  public static ListenerRecord create(ComponentName componentName, VrStateListener vrStateListener,
      int targetApiVersion, ClientDeathHandler clientDeathHandler) {
    ListenerRecord listenerRecord = new ListenerRecord(componentName, vrStateListener, targetApiVersion, clientDeathHandler);
    try {
      vrStateListener.asBinder().linkToDeath(listenerRecord, 0);
      return listenerRecord;
    } catch (RemoteException e) {
      clientDeathHandler.onClientDied(componentName);
      return null;
    }
  }

  @Override
  public void binderDied() {
    synchronized (lock) {
      if (closed) {
        return;
      }
    }
    // The handler runs outside the lock, so this record's lock is not held while the handler calls
    // into the manager.
    deathHandler.onClientDied(componentName);
  }

  @Override
  public void close() {
    synchronized (lock) {
      if (closed) {
        return;
      }
      closed = true;
    }
    listener.asBinder().unlinkToDeath(this, 0);
  }

}
