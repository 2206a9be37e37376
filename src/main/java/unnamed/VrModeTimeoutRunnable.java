/*
 * Calls the owner's handleVrModeTimeout; VrStateMachine holds it in donTimeoutRunnable and posts
 * it while in state 4.
 */
package unnamed;

/**
 * Handles VR mode timeouts.
 */
final class VrModeTimeoutRunnable implements Runnable {
  private VrStateMachine owner;

  VrModeTimeoutRunnable(VrStateMachine owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.handleVrModeTimeout();
  }
}
