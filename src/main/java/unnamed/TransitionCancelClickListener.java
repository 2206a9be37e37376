package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.vr.vrcore.transition.TransitionViewActivity;

/** Click Listener for the Cancel button on the Transition video. */
public final class TransitionCancelClickListener implements View.OnClickListener {

    /** Activity for which this button is running. */
    private TransitionViewActivity activity;

    /** @param activity Activity for which this button is running */
    public TransitionCancelClickListener(TransitionViewActivity activity) {
        // The listener holds a strong reference, keeping the activity reachable while the button
        // holds the listener.
        this.activity = activity;
    }

    /** Sets a canceled result and finishes the activity. */
    @Override
    public final void onClick(View view) {
        // The caller sees RESULT_CANCELED here, unlike the completed fade, which returns
        // RESULT_OK.
        activity.setResult(Activity.RESULT_CANCELED);
        // setResult must come before finish; a result set after finish doesn't reach the caller.
        activity.finish();
    }
}
