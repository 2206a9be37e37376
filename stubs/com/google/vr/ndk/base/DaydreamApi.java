// Stand-in for the VR NDK's Daydream API (outside code): builds the intent that launches a VR activity.
package com.google.vr.ndk.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class DaydreamApi {
    public static Intent createVrIntent(ComponentName component) {
        return new Intent(Intent.ACTION_MAIN).setComponent(component);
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
