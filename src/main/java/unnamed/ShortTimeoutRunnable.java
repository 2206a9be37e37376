/*
 * Runs 4 seconds into a scan: it stops the scan now if a device was found, and otherwise at the
 * next one.
 */
package unnamed;

final class ShortTimeoutRunnable implements Runnable {
  private BleScanner outer;

  ShortTimeoutRunnable(BleScanner scanner) {
    this.outer = scanner;
  }

  @Override
  public final void run() {
    outer.onShortTimeout();
  }
}
