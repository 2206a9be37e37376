package unnamed;

import com.google.vr.internal.lullaby.Event;
import com.google.vr.vrcore.daydream.MetaworldActivity;

/**
 * Generic EventHandler that runs a Runnable on the UI thread when an event occurs.
 */
public abstract class RunOnUiThreadListener implements EventHandler, Runnable {

    private MetaworldActivity activity;

    RunOnUiThreadListener(MetaworldActivity activity) {
        this.activity = activity;
    }

    /**
     * Events may arrive on any thread; run is posted to the UI thread since it touches the
     * activity.
     */
    @Override
    public final void handleEvent(Event event) {
        activity.runOnUiThread(this);
    }
}
