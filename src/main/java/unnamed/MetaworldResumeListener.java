package unnamed;

import com.google.vr.vrcore.daydream.MetaworldActivity;

/**
 * Event listener for {@link MetaworldActivity} that shows quick settings or launches the pending
 * exit target on the UI thread.
 */
public final class MetaworldResumeListener extends RunOnUiThreadListener {

    private MetaworldActivity activity;

    public MetaworldResumeListener(MetaworldActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * A pending exit flow takes precedence and leaves exitPendingIntent untouched for later.
     */
    @Override
    public final void run() {
        if (activity.exitFlowPending) {
            activity.showQuickSettings();
            return;
        }

        // Pending intent first, then close component, else quick settings.
        if (activity.exitPendingIntent != null) {
            activity.appComponent.launchInVr(activity.exitPendingIntent);
        } else if (activity.onCloseComponent != null) {
            activity.appComponent.setComponent(activity.onCloseComponent);
        } else {
            activity.showQuickSettings();
        }
        // Cleared after launching so the same intent is not launched on a later event.
        activity.exitPendingIntent = null;
    }
}
