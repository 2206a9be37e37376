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
        return new DaydreamApi();
    }

    /** Leaving VR is up to the VR system, which this machine doesn't have; nothing to do here. */
    public void exitFromVr(Activity activity, int requestCode, Intent data) {
    }

    public void close() {
    }
}
