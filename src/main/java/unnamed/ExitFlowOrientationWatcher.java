package unnamed;

import android.os.SystemClock;

import com.google.vr.cardboard.ScreenOrientationDetector;
import com.google.vr.ndk.base.GvrLayout;
import com.google.vr.vrcore.daydream.MetaworldActivity;

/**
 * Watches the current screen orientation and finishes the exit flow of the owning activity once
 * a triggering orientation is reported.
 */
final class ExitFlowOrientationWatcher implements ScreenOrientationDetector.Listener {
    /** Activity that owns this exit flow watcher. */
    private final MetaworldActivity activity;

    /** The layout holding the GVR view for this activity. */
    final GvrLayout layout;

    /** Screen orientation detector. */
    final ScreenOrientationDetector orientationDetector;

    /** Whether the exit flow watcher is currently active. */
    boolean active;

    /** The earliest point in time at which the watcher should listen for orientation events. */
    long ignoreUntilMillis;

    /**
     * Constructs a new ExitFlowOrientationWatcher. The orientation detector is enabled when the
     * exit flow is enabled.
     */
    ExitFlowOrientationWatcher(MetaworldActivity metaworldActivity, GvrLayout gvrLayout) {
        activity = metaworldActivity;
        layout = gvrLayout;
        orientationDetector = new ScreenOrientationDetector(metaworldActivity, this);
    }

    /**
     * Whether the given screen orientation finishes the exit flow. Orientations 0 and -1 are ignored.
     */
    static boolean isValidOrientation(int orientation) {
        // Any orientation other than 0 or -1 counts as triggering.
        return orientation != 0
                && orientation != -1;
    }

    /**
     * Finishes the exit flow, disabling orientation detection and informing the activity.
     * No-op if the exit flow wasn't in progress.
     *
     * @param completed Whether the user completed the exit flow.
     */
    final void finishExitFlow(boolean completed) {
        // This guard makes repeated calls from timeout, close button and orientation callbacks
        // harmless; only the first reaches the activity.
        if (!active) {
            return;
        }
        new StringBuilder(29).append("Finishing VR exit flow: ").append(completed);
        // Cleared before the callbacks so that re-entry through the activity returns early.
        active = false;
        orientationDetector.disable();
        // Removing the listener stops the close button from finishing a flow that is over.
        layout.getUiLayout().setCloseButtonListener(null);
        activity.finishExitFlow(completed);
    }

    @Override
    public final void onScreenOrientationChanged(int orientation) {
        // Events during the warm-up are dropped outright and not rechecked; the timeout runnable
        // handles the state at its end.
        if (SystemClock.elapsedRealtime() < ignoreUntilMillis) {
            // Warming-up period. Ignore orientation events.
            return;
        }

        if (isValidOrientation(orientation)) {
            finishExitFlow(true);
        }
    }
}
