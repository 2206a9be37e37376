/*
 * Calls the owner's handleDonTimeout; VrStateMachine holds it in vrModeTimeoutRunnable and posts
 * it 3000 ms after entering state 2.
 */
package unnamed;

/**
 * Handles DON timeouts.
 */
final class DonTimeoutRunnable implements Runnable {
  private VrStateMachine owner;

  DonTimeoutRunnable(VrStateMachine owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.handleDonTimeout();
  }
}
