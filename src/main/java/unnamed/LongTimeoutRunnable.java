/*
 * Runs 10 seconds into a scan and stops the scanner's scan unconditionally.
 */
package unnamed;

final class LongTimeoutRunnable implements Runnable {
  private BleScanner outer;

  LongTimeoutRunnable(BleScanner scanner) {
    this.outer = scanner;
  }

  @Override
  public final void run() {
    outer.onLongTimeout();
  }
}
