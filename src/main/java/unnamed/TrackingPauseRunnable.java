package unnamed;

/** Clears the transitional tracker and pauses head tracking. */
final class TrackingPauseRunnable implements Runnable {
  private HeadTrackingController owner;

  TrackingPauseRunnable(HeadTrackingController owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Same lock as stopTransitionTracking, so the two never interleave.
    synchronized (owner.lock) {
      owner.transitionalTracker = null;
      owner.getGvrApi().pauseTracking();
    }
  }
}
