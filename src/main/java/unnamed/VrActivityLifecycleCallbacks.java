package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.vr.vrcore.daydream.DaydreamManagerImpl;
import com.google.vr.vrcore.daydream.DonPrepareActivity;
import com.google.vr.vrcore.daydream.OtaActivity;
import com.google.vr.vrcore.daydream.PairingActivity;
import com.google.vr.vrcore.daydream.VrDaydreamTroubleshootingActivity;
import com.google.vr.vrcore.transition.TransitionViewActivity;

/** VrActivityLifecycleCallbacks catches when one of the tracked activities is paused and when it is resumed. */
public final class VrActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = VrActivityLifecycleCallbacks.class.getSimpleName();

    /**
     * Matched with isInstance, so subclasses of these activities also count.
     */
    private static Class[] VR_ACTIVITIES = new Class[]{
        DonPrepareActivity.class,
        VrDaydreamTroubleshootingActivity.class,
        PairingActivity.class,
        OtaActivity.class,
        TransitionViewActivity.class,
    };

    /** Stores the reference to the DaydreamManager. */
    private DaydreamManagerImpl daydreamManager;

    /**
     * Constructs a new VrActivityLifecycleCallbacks object that reports to the given DaydreamManager.
     * @param daydreamManager The DaydreamManager instance
     */
    public VrActivityLifecycleCallbacks(DaydreamManagerImpl daydreamManager) {
        this.daydreamManager = daydreamManager;
    }

    /** Returns whether the activity is an instance of one of the tracked activity classes. */
    private static boolean isVrActivity(Activity activity) {
        // Linear scan over a small fixed list; returns false for any activity not listed.
        for (Class clazz : VR_ACTIVITIES) {
            if (clazz.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creation, start, stop, save and destroy are not needed for foreground tracking and are left
     * empty.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Every pause and resume of a listed activity is forwarded, so the foreground tracker sees
     * paired calls as tracked activities switch.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        if (isVrActivity(activity)) {
            daydreamManager.donFlow.vrModeController.pauseDon();
        }
    }

    /**
     * Only listed activities report; other app activities leave the tracker untouched.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        if (isVrActivity(activity)) {
            daydreamManager.donFlow.vrModeController.startDon();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
