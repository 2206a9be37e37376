/*
 * Sequences a recenter on the service's main handler as a state machine guarded by this object's
 * monitor. start, or startDelayed after a 500 ms wait, makes run set service.recenterPending.
 * setPendingRotation then supplies the rotation and posts the next step, which asks the session
 * controller to resume; 110 ms later run installs the rotation as sensorToStartSpaceRotation,
 * reports the recentering and returns to idle. reset cancels any queued step.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.controller.ControllerService;

/**
 * Steps through recentering on the service's main handler:
 * 0 = delayed start, 1 = waiting for the pending rotation, 2 = rotation received,
 * 3 = head tracking recentered, 4 = idle.
 */
public final class RecenterChoreographer implements Runnable {
  private ControllerService service;
  /**
   * Its fields are copied in setPendingRotation, so the caller's event object is not kept.
   */
  private final OrientationEvent rotationSnapshot;
  private float[] pendingRotation;
  private int state;

  public RecenterChoreographer(ControllerService service) {
    this.service = service;
    this.state = 4;
    this.pendingRotation = new float[] { 0, 0, 0, 1 };
    this.rotationSnapshot = new OrientationEvent();
  }

  public final void start() {
    synchronized (this) {
      Log.i(ControllerService.TAG, "RecenterChoreographer.start");
      // Removing queued runs first means a restart does not leave an earlier step pending.
      reset();
      this.state = 1;
      this.service.mainHandler.post(this);
    }
  }

  public final void setPendingRotation(float[] pendingRotation, OrientationEvent rotationSnapshot) {
    synchronized (this) {
      String tag = ControllerService.TAG;
      int currentState = this.state;
      Log.i(tag, new StringBuilder(".setPendingRotation: ".length() + 32).append(".setPendingRotation: ").append(currentState).toString());
      // The array is stored by reference, not copied.
      this.pendingRotation = pendingRotation;
      OrientationEvent snapshot = this.rotationSnapshot;
      snapshot.timestampNanos = rotationSnapshot.timestampNanos;
      snapshot.x = rotationSnapshot.x;
      snapshot.y = rotationSnapshot.y;
      snapshot.z = rotationSnapshot.z;
      snapshot.w = rotationSnapshot.w;
      // Only state 1 accepts a rotation; in any other state the values are still stored but no
      // step is posted.
      if (this.state != 1) {
        String badStateTag = ControllerService.TAG;
        int badState = this.state;
        StringBuilder message = new StringBuilder(".setPendingRotation called in a bad state: ".length() + 22);
        Log.w(badStateTag, message.append(".setPendingRotation called in a bad state: ").append(badState).toString());
      } else {
        this.state = 2;
        this.service.mainHandler.post(this);
      }
    }
  }

  public final void startDelayed() {
    synchronized (this) {
      Log.i(ControllerService.TAG, "RecenterChoreographer.startDelayed");
      reset();
      this.state = 0;
      this.service.mainHandler.post(this);
    }
  }

  public final void reset() {
    synchronized (this) {
      this.state = 4;
      this.service.mainHandler.removeCallbacks(this);
    }
  }

  @Override
  public final void run() {
    synchronized (this) {
      int currentState = this.state;
      new StringBuilder("RecenterChoreographer: ".length() + 12).append("RecenterChoreographer: ").append(currentState);
      // The default case covers idle state 4 and unknown values, which only log a warning.
      switch (this.state) {
        case 2:
          this.state = 3;
          VrSessionController vrSessionController = this.service.vrCoreApplication.daydreamManager;
          if (vrSessionController != null) {
            vrSessionController.resume();
          } else {
            Log.w(ControllerService.TAG, "Can't ask DaydreamManager to recenter head tracking (no DaydreamManager).");
          }
          // Gives head tracking 110 ms before state 3 applies the rotation.
          this.service.mainHandler.postDelayed(this, 110L);
          break;
        default:
          String tag = ControllerService.TAG;
          int badStep = this.state;
          StringBuilder message = new StringBuilder("RecenterChoreographer running in bad step: ".length() + 11);
          Log.w(tag, message.append("RecenterChoreographer running in bad step: ").append(badStep).toString());
          break;
        case 1:
          // State stays 1 and nothing is posted; progress waits for setPendingRotation.
          service.recenterPending = true;
          break;
        case 3:
          service.sensorToStartSpaceRotation = pendingRotation;
          service.reportRecentering(rotationSnapshot);
          state = 4;
          break;
        case 0:
          state = 1;
          // After 500 ms the same runnable runs again in state 1.
          service.mainHandler.postDelayed(this, 500L);
      }
    }
  }
}
