/*
 * Tracks device-on-head and VR-mode status as one of five int states, 0 to 4, named by stateName.
 * startDon, pauseDon, onViewerStateChanged and setVrModeEnabled move between states, and each
 * change goes through setState. setState reschedules the pending timeout on a main-looper handler
 * and logs VR session start and end events. The timeouts return through handleDonTimeout and
 * handleVrModeTimeout, which drop to state 0 only if the state still matches the one that
 * scheduled them. Public methods and both handlers synchronize on this.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;

/** Manages DON (Device On Noggin) and VR Mode State. */
public class VrStateMachine {
  private static final String TAG = VrStateMachine.class.getSimpleName();

  private VrCoreApplication app;
  private final Handler handler;
  /**
   * Posted only in state 4 and runs handleVrModeTimeout.
   */
  private final Runnable donTimeoutRunnable = new VrModeTimeoutRunnable(this);
  /**
   * Posted 3000 ms after entering state 2 and runs handleDonTimeout.
   */
  private final Runnable vrModeTimeoutRunnable = new DonTimeoutRunnable(this);
  private boolean vrModeEnabled;
  private int state;
  private long sessionStartMillis;
  /**
   * -1, or an elapsedRealtime deadline set by extendTimeout; reset to -1 on entering state 3.
   */
  private long timeoutDeadlineMillis;
  private boolean bluetoothDisableRequested;

  public VrStateMachine(VrCoreApplication app) {
    this.state = 0;
    this.sessionStartMillis = -1L;
    this.timeoutDeadlineMillis = -1L;
    this.bluetoothDisableRequested = false;
    this.app = app;
    handler = new Handler(Looper.getMainLooper());
  }

  /**
   * States 3 and 4 both mean in the viewer, so moving between them keeps the same session.
   */
  private static boolean isVrState(int state) {
    return state == 3 || state == 4;
  }

  private static String stateName(int i) {
    switch (i) {
      case 0:
        return "STATE_NOT_IN_VIEWER";
      case 1:
        return "STATE_DON_ACTIVE";
      case 2:
        return "STATE_DON_PAUSED";
      case 3:
        return "STATE_IN_VIEWER_VR_ON";
      case 4:
        return "STATE_IN_VIEWER_VR_OFF";
      default:
        StringBuilder stringBuilder = new StringBuilder(28);
        stringBuilder.append("[Unknown state: ").append(i).append("]");
        return stringBuilder.toString();
    }
  }

  /**
   * Returns true when state equals any listed value. Otherwise it logs the current and expected
   * state names and returns false, and callers skip the transition.
   */
  private final boolean checkExpectedState(String str, int... iArr) {
    int length = iArr.length;
    for (int i = 0; i < length; i++) {
      if (state == iArr[i]) {
        return true;
      }
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Unexpected state ")
        .append(stateName(state))
        .append(" in ")
        .append(str)
        .append("Expected one of: ");
    for (int i2 : iArr) {
      stringBuilder.append(" ").append(stateName(i2));
    }
    Log.w(TAG, stringBuilder.toString());
    return false;
  }

  private final void setState(int i) {
    // Setting the current state again does nothing: no reschedule and no logged event.
    if (state != i) {
      String valueOf = String.valueOf(stateName(state));
      String valueOf2 = String.valueOf(stateName(i));
      new StringBuilder(String.valueOf(valueOf).length() + 22 + String.valueOf(valueOf2).length())
          .append("DON state change ").append(valueOf).append(" --> ").append(valueOf2);
      int i2 = state;
      state = i;
      if (state == 3) {
        this.timeoutDeadlineMillis = -1;
      }
      // Runs on each real change, so leaving state 2 or 4 cancels its pending timeout.
      rescheduleTimeout();
      // Entering 3 or 4 from 0, 1 or 2 starts a session and logs event 7253. Reaching 0 from 3 or
      // 4 logs the duration as event 7254; for example, a start at 10000 ms and an end at 70000 ms
      // logs 60000.
      if (!isVrState(i2) && isVrState(state)) {
        sessionStartMillis = SystemClock.elapsedRealtime();
        app.preferenceManager.logEvent(7253);
      } else if (state == 0 && isVrState(i2)) {
        long elapsed = SystemClock.elapsedRealtime();
        long j = elapsed - sessionStartMillis;
        sessionStartMillis = -1;
        new StringBuilder(50).append("End of VR session, duration ").append(j).append("ms");
        ControllerEvent controllerEvent = new ControllerEvent();
        controllerEvent.longValue = j;
        app.preferenceManager.logEvent(7254, controllerEvent);
      }
    }
  }

  private final void rescheduleTimeout() {
    handler.removeCallbacks(donTimeoutRunnable);
    handler.removeCallbacks(vrModeTimeoutRunnable);
    if (state == 2) {
      handler.postDelayed(vrModeTimeoutRunnable,3000);
    } else if (state == 4) {
      // With the deadline at -1 the difference is negative, so the wait is 5000 ms; right after
      // extendTimeout it is about 15000 ms.
      long elapsed = timeoutDeadlineMillis - SystemClock.elapsedRealtime();
      long max = Math.max(5000L, elapsed);
      new StringBuilder(39).append("Will time out in ").append(max).append("ms");
      handler.postDelayed(donTimeoutRunnable, max);
    }
  }

  public final void startDon() {
    synchronized (this) {
      setState(1);
    }
  }

  public final void onViewerStateChanged(boolean viewerStateDetected) {
    synchronized (this) {
      if (viewerStateDetected) {
        setState(vrModeEnabled ? 3 : 4);
      } else {
        setState(0);
      }
    }
  }

  public final void pauseDon() {
    synchronized (this) {
      // Only a DON in progress, state 1 or 2, can pause.
      if (state == 2 || state == 1) {
        setState(2);
      }
    }
  }

  public final void setVrModeEnabled(boolean enabled) {
    synchronized (this) {
      if (vrModeEnabled != enabled) {
        String valueOf = String.valueOf(enabled ? "enabled" : "disabled");
        vrModeEnabled = enabled;
        // Outside the viewer only the flag changes; onViewerStateChanged applies it later.
        if (isInViewer()) {
          setState(enabled ? 3 : 4);
        }
      }
    }
  }

  public final void extendTimeout() {
    synchronized (this) {
      // The deadline only affects the wait while in state 4, where rescheduleTimeout reads it.
      timeoutDeadlineMillis = SystemClock.elapsedRealtime() + 15000L;
      rescheduleTimeout();
    }
  }

  public final boolean isDonInProgress() {
    boolean z = true;
    synchronized (this) {
      if (state != 1) {
        z = state == 2;
      }
    }
    return z;
  }

  public final boolean isInViewer() {
    synchronized (this) {
      return state == 4 || state == 3;
    }
  }

  public final void markBluetoothForDisable() {
    synchronized (this) {
      bluetoothDisableRequested = true;
    }
  }

  final void handleDonTimeout() {
    synchronized (this) {
      if (checkExpectedState("handleDonTimeout", 2)) {
        setState(0);
      }
    }
  }

  final void handleVrModeTimeout() {
    synchronized (this) {
      if (checkExpectedState("handleVrModeTimeout", 4)) {
        setState(0);
        // Bluetooth is disabled at most once per markBluetoothForDisable call, and only when this
        // timeout ends state 4.
        if (bluetoothDisableRequested) {
          BluetoothAdapter.getDefaultAdapter().disable();
          bluetoothDisableRequested = false;
        }
      }
    }
  }
}
