/*
 * Reacts to a registered client's process dying. It removes and closes the client's listener
 * record in the manager, then uses the manager's config time to decide whether to post a crash
 * notification. ListenerRecord calls it when its binder dies, and ListenerRecord.create calls it
 * when linking to the binder fails.
 */
package unnamed;

import android.content.ComponentName;
import android.os.SystemClock;
import android.util.Log;

import com.google.vr.vrcore.daydream.DaydreamManagerImpl;

/** Handles the death of clients that have registered with the Daydream API. */
public class ClientDeathHandler {

  /* package */ final DaydreamManagerImpl manager;

  public ClientDeathHandler(DaydreamManagerImpl daydreamManagerImpl) {
    manager = daydreamManagerImpl;
  }

  public void onClientDied(ComponentName componentName) {
    String componentText = String.valueOf(componentName);
    Log.i(DaydreamManagerImpl.TAG, new StringBuilder(componentText.length() + 26).append("Daydream client died for: ").append(componentText).toString());
    // Removing the record before closing it means a later death or unregister call for the same
    // component finds nothing more to do.
    ListenerRecord record = manager.listeners.remove(componentName);
    if (record != null) {
      record.close();
    }
    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
    // The value is compared against elapsedRealtimeNanos, so it must be on that clock in
    // nanoseconds. The notification is skipped when the value is 0, or when it is not -1 and more
    // than TIMEOUT_NANOS old. A value of -1, or a nonzero value within the timeout, leads to
    // showCrashNotification.
    long unregisterDeadline = manager.vrCoreCallbacks.getConfigTime();
    if (unregisterDeadline != -1L
        && (unregisterDeadline == 0L || elapsedRealtimeNanos - unregisterDeadline > DaydreamManagerImpl.TIMEOUT_NANOS)) {
      return;
    }
    manager.showCrashNotification(componentName);
  }
}
