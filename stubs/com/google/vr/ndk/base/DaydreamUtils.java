// Stand-in for the VR NDK's Daydream utilities (outside code): a Daydream-ready phone is one with the
// high-performance VR mode feature; a VR activity states its viewer compatibility in its meta-data.
package com.google.vr.ndk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice;

public class DaydreamUtils {
    /** Meta-data of a VR activity: 1 runs in any viewer (the default), 2 only in Daydream viewers. */
    public static final String COMPATIBILITY_META_DATA = "com.google.vr.DAYDREAM_COMPATIBILITY";

    public static boolean isDaydreamPhone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE);
    }

    /** 0 when the activity doesn't exist, else its COMPATIBILITY_META_DATA. */
    public static int getComponentDaydreamCompatibility(Context context, ComponentName component) {
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getInt(COMPATIBILITY_META_DATA, 1) : 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Only Daydream viewers carry the Daydream part of the viewer description. */
    public static boolean isDaydreamViewer(CardboardDevice.DeviceParams params) {
        return params != null && params.daydreamInternal != null;
    }
}
