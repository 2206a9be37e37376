/*
 * Checks whether a package name carries the com.google. prefix or belongs to an installed system
 * app.
 */
package com.google.vr.cardboard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static boolean isGooglePackage(String packageName) {
        // The trailing dot means a bare com.google does not match.
        return packageName != null && packageName.startsWith("com.google.");
    }

    public static boolean isSystemPackage(Context context, String packageName) {
        ApplicationInfo applicationInfo;
        int flags = 0;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                flags = applicationInfo.flags;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Bits 1 and 128 are ApplicationInfo.FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP; a null info
        // leaves flags at zero, giving false.
        if ((flags & 1) == 0 && (flags & 128) == 0) {
            return false;
        }
        return true;
    }
}
