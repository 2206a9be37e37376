package unnamed;

import android.os.Binder;

/** Returns the UID of the current binder caller. */
public class CallerUidProvider {
  /**
   * Only meaningful inside a binder call; outside one, Binder returns this process's own UID.
   */
  public int getCallerUid() {
    return Binder.getCallingUid();
  }
}
