package unnamed;

import com.google.vr.vrcore.daydream.InitBluetoothActivity;

/** Class that implements the finish Runnable functionality to close the activity. */
public final class FinishActivityRunnable implements Runnable {

    private InitBluetoothActivity activity;

    public FinishActivityRunnable(InitBluetoothActivity activity) {
        this.activity = activity;
    }

    /**
     * Posted for later so the activity closes after the current UI work.
     */
    @Override public final void run() {
        activity.finish();
    }
}
