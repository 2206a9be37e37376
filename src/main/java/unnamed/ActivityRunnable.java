package unnamed;

import com.google.vr.vrcore.daydream.MetaworldActivity;

/** Class that implements the activity Runnable functionality to finish the activity's initialization. */
public final class ActivityRunnable implements Runnable {

    private MetaworldActivity activity;

    public ActivityRunnable(MetaworldActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the activity's remaining initialization when run; it does not pick the thread itself.
     */
    @Override
    public final void run() {
        activity.finishInitialization();
    }
}
