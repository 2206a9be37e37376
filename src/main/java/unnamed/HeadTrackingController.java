/*
 * Ends a transitional head-tracking phase and pauses the GvrApi head tracker, creating the GvrApi
 * on first use. The transitional tracker and its last-use time are guarded by lock. The delayed
 * stopTrackingRunnable also takes that lock when it clears the tracker and pauses tracking.
 * stopTransitionTracking removes any pending run of that runnable before taking the lock itself.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.google.vr.ndk.base.GvrApi;

/** Manages transitional head tracking and pausing of the GvrApi head tracker. */
public class HeadTrackingController {
  private static final String TAG = HeadTrackingController.class.getSimpleName();

  private final Context context;
  final Handler handler;
  private GvrApi gvrApi;

  final Object lock = new Object();
  HeadTrackingState transitionalTracker;
  long lastTrackerUseNanos;
  /**
   * Posted on the main-looper handler; it clears transitionalTracker and pauses tracking under
   * lock.
   */
  final Runnable stopTrackingRunnable = new TrackingPauseRunnable(this);

  /** Creates a HeadTrackingController. The GvrApi is loaded lazily. */
  public HeadTrackingController(Context context) {
    this.context = context;
    gvrApi = null;
    handler = new Handler(this.context.getMainLooper());
  }

  public final HeadTrackingState stopTransitionTracking() {
    GvrApi gvrApi = getGvrApi();
    handler.removeCallbacks(stopTrackingRunnable);
    synchronized (lock) {
      if (transitionalTracker == null) {
        gvrApi.pauseTracking();
        return null;
      }
      long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() - lastTrackerUseNanos;
      String valueOf = String.valueOf(transitionalTracker);
      new StringBuilder(valueOf.length() + 37).append(
          "Stopping transitional head tracking: ").append(valueOf);
      // If more than zero nanoseconds have passed since lastTrackerUseNanos, a fresh state is
      // taken from pauseTrackingGetState. Otherwise the stored tracker is returned and tracking is
      // paused on its own. Either way, tracking ends paused.
      HeadTrackingState headTrackingState = elapsedRealtimeNanos > 0
          ? new HeadTrackingState(gvrApi.pauseTrackingGetState())
          : transitionalTracker;
      if (elapsedRealtimeNanos > 0) {
        new StringBuilder(62).append("Transition took ").append((((float) elapsedRealtimeNanos) / 1000000.0f)).append(" ms, using transitional tracker");
      } else {
        new StringBuilder(66).append("Transition took ").append((((float) elapsedRealtimeNanos) / 1000000.0f))
            .append(" ms, not using transitional tracker");
        gvrApi.pauseTracking();
      }
      // Cleared so that the next call takes the no-tracker path and returns null.
      transitionalTracker = null;
      return headTrackingState;
    }
  }

  /** Lazily loads the native library and creates the GvrApi. */
  final GvrApi getGvrApi() {
    // Not synchronized; on the first call vrcore_native is loaded before the GvrApi is
    // constructed.
    if (gvrApi == null) {
      System.loadLibrary("vrcore_native");
      gvrApi = new GvrApi(context, null);
    }
    return gvrApi;
  }
}
