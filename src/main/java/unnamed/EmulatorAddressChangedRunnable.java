/*
 * Runnable that reconnects the manager when the emulator address given at construction differs
 * from the manager's current one. TextUtils.equals treats two nulls as equal, so null compared
 * with null causes no reconnect.
 */
package unnamed;

import android.text.TextUtils;

final class EmulatorAddressChangedRunnable implements Runnable {
  private String address;
  private ControllerManager binder;

  EmulatorAddressChangedRunnable(ControllerManager manager, String emulatorAddress) {
    binder = manager;
    address = emulatorAddress;
  }

  @Override
  public final void run() {
    if (!TextUtils.equals(binder.emulatorAddress, address)) {
      // Not reporting an error since this is not an error condition.
      String valueOf = String.valueOf(address);
      if (valueOf.length() != 0) {
        "Restarting because controller emulator address changed: ".concat(valueOf);
      } else {
        new String("Restarting because controller emulator address changed: ");
      }
      binder.connect();
    }
  }
}
