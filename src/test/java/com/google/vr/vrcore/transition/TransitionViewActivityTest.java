/*
 * Checks how the transition screen ends: a tap on the video finishes it with RESULT_OK after a
 * fade, and the cancel button finishes it at once with RESULT_CANCELED.
 */
package com.google.vr.vrcore.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class TransitionViewActivityTest {
    /**
     * visible() attaches the window so the views receive touch events; a fresh activity is built
     * for every test.
     */
    private final TransitionViewActivity activity =
            Robolectric.buildActivity(TransitionViewActivity.class).setup().visible().get();

    @Test
    public void aTapOnTheVideoFadesOutAndReportsTheTransitionDone() {
        long now = SystemClock.uptimeMillis();
        activity.findViewById(ViewIds.video).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The tap alone does not finish the activity; the finish comes within one second of looper
        // time, together with RESULT_OK.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theCancelButtonReportsCancelled() {
        activity.findViewById(ViewIds.cancelButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
