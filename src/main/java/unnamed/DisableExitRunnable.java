package unnamed;

import com.google.vr.vrcore.daydream.MetaworldActivity;

/**
 * Event listener for {@link MetaworldActivity} that ends the exit flow without completing it,
 * on the UI thread.
 */
public final class DisableExitRunnable extends RunOnUiThreadListener {
    private MetaworldActivity activity;

    public DisableExitRunnable(MetaworldActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Ends the exit flow as not completed.
     */
    @Override
    public final void run() {
        activity.finishExitFlow(false);

    }
}
