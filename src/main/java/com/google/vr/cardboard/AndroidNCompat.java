package com.google.vr.cardboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

/** The VR window modes of Android N and later; a refused VR mode is logged. */
public final class AndroidNCompat {
    private static final String TAG = "AndroidNCompat";

    /** The VR listener service of this package, which VR mode runs with. */
    private static final ComponentName VR_LISTENER = new ComponentName("com.google.vr.vrcore",
            "com.google.vr.vrcore.common.VrCoreListenerService");

    private AndroidNCompat() {
    }

    /**
     * Activity.setVrModeEnabled exists from API 24 on. Its NameNotFoundException, thrown when the
     * listener component is not installed or not enabled as a VR listener, is only logged.
     */
    public static void setVrModeEnabled(Activity activity, boolean enabled) {
        try {
            activity.setVrModeEnabled(enabled, VR_LISTENER);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Can't set VR mode: " + e);
        }
    }

    /**
     * Like setVrModeEnabled, this Window call exists from API 24 on.
     */
    public static void setSustainedPerformanceMode(Activity activity, boolean enabled) {
        activity.getWindow().setSustainedPerformanceMode(enabled);
    }
}
