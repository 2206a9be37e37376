/*
 * Looks up the installed com.google.vr.vrcore package through PackageManager and returns its
 * version name or version code. A missing package becomes a checked VrCoreNotAvailableException.
 */
package com.google.vr.vrcore.base.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version facts about the installed VrCore package.
 */
public final class VrCoreUtils {
    private static final String VR_CORE_PACKAGE = "com.google.vr.vrcore";

    private static PackageInfo getPackageInfo(Context context) throws VrCoreNotAvailableException {
        try {
            // Flags 0 asks only for basic package info, which already has both version fields.
            return context.getPackageManager().getPackageInfo(VR_CORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The message names the package, and the original exception is not kept.
            throw new VrCoreNotAvailableException(VR_CORE_PACKAGE + " is not installed");
        }
    }

    public static String getVrCoreVersionName(Context context) throws VrCoreNotAvailableException {
        return getPackageInfo(context).versionName;
    }

    public static int getVrCoreVersionCode(Context context) throws VrCoreNotAvailableException {
        return getPackageInfo(context).versionCode;
    }
}
