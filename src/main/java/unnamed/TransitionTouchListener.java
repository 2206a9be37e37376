package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.vr.vrcore.transition.TransitionViewActivity;

/**
 * OnTouchListener to handle touch events for the TransitionViewActivity.
 */
public final class TransitionTouchListener implements View.OnTouchListener {

    /** Activity whose transition view is being animated. */
    private TransitionViewActivity activity;

    /** @param activity Activity whose transition view is being animated. */
    public TransitionTouchListener(TransitionViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the first touch of a gesture starts the fade, with no delay; returning true
        // consumes the rest of the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.fadeIn(0L);
            return true;
        }
        return false;
    }
}
