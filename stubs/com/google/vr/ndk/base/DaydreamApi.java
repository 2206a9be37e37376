// Stand-in for the VR NDK's Daydream API (outside code): builds the intent that launches a VR activity.
package com.google.vr.ndk.base;

import android.content.ComponentName;
import android.content.Intent;

public class DaydreamApi {
    public static Intent createVrIntent(ComponentName component) {
        return new Intent(Intent.ACTION_MAIN).setComponent(component);
    }
}
