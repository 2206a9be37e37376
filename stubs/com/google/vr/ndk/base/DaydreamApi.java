// Stand-in for the VR NDK's Daydream API (outside code): builds the intent that launches a VR activity.
package com.google.vr.ndk.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class DaydreamApi {
    public static Intent createVrIntent(ComponentName component) {
        return setupVrIntent(new Intent(Intent.ACTION_MAIN).setComponent(component));
    }

    /** VR intents are started from non-activity contexts (the application, PendingIntents). */
    public static Intent setupVrIntent(Intent intent) {
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static DaydreamApi create(Context context) {
        // Never null here, where the VR SDK returns null if Daydream is unavailable.
        return new DaydreamApi();
    }

    /** The request to leave VR; EXTRA_INTENT holds the data that the result brings back. */
    public static final String ACTION_EXIT_VR = "com.google.vr.ndk.base.EXIT_VR";

    /**
     * Leaving VR is up to the VR system's exit screen (none on this machine): it is started for a
     * result to requestCode, which returns data to the activity once VR is left.
     */
    public void exitFromVr(Activity activity, int requestCode, Intent data) {
        activity.startActivityForResult(
                new Intent(ACTION_EXIT_VR).putExtra(Intent.EXTRA_INTENT, data), requestCode);
    }

    public void close() {
    }
}
