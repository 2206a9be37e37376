// Stand-in for the VR NDK's Daydream utilities (outside code): a Daydream-ready phone is one with the
// high-performance VR mode feature.
package com.google.vr.ndk.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class DaydreamUtils {
    public static boolean isDaydreamPhone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE);
    }
}
