/*
 * Calls manager.applyFade(1, 50L) each time it runs and holds no state other than the manager
 * reference.
 */
package unnamed;

import com.google.vr.vrcore.daydream.DaydreamManagerImpl;

public final class PostDelayedRunnable implements Runnable {

  private DaydreamManagerImpl manager;

  public PostDelayedRunnable(DaydreamManagerImpl daydreamManagerImpl) {
    this.manager = daydreamManagerImpl;
  }

  @Override
  public void run() {
    manager.applyFade(1, 50L);  // 50 ms
  }
}
