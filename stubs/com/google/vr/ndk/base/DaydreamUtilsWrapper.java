// Stand-in for outside code (VR SDK device checks): written from the project's callers.
package com.google.vr.ndk.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

/** Tells whether the phone and the paired viewer support Daydream. */
public class DaydreamUtilsWrapper {

    /** A Daydream phone declares the high-performance VR mode feature. */
    public boolean isDaydreamPhone(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE);
    }

    /** Only Daydream viewers carry the Daydream part of the viewer description. */
    public boolean isDaydreamViewer(DeviceParams params) {
        return params != null && params.daydreamInternal != null;
    }
}
