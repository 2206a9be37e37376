package unnamed;

import com.google.vr.vrcore.daydream.MetaworldActivity;

/**
 * Event listener for {@link MetaworldActivity} that shows the recenter intro on the UI thread.
 */
public final class EnableExitRunnable extends RunOnUiThreadListener {

    private MetaworldActivity activity;

    public EnableExitRunnable(MetaworldActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Passes true to showRecenterIntro on the UI thread.
     */
    @Override
    public final void run() {
        activity.showRecenterIntro(true);
    }
}
