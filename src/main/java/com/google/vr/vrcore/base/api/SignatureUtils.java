package com.google.vr.vrcore.base.api;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

/**
 * Checks a package's signing certificates against known ones.
 */
public final class SignatureUtils {
    // The known certificates are not part of these sources; these placeholders match no package.
    public static final Signature KEYBOARD_RELEASE_SIGNATURE = new Signature(new byte[0]);
    public static final Signature KEYBOARD_DEBUG_SIGNATURE = new Signature(new byte[0]);
    public static final Signature BLAZE_DEBUG_SIGNATURE = new Signature(new byte[0]);
    public static final Signature ANDROID_DEBUG_SIGNATURE = new Signature(new byte[0]);
    public static final Signature VRCORE_DEBUG_SIGNATURE = new Signature(new byte[0]);

    private SignatureUtils() {}

    /** True when one of the package's certificates is one of the given ones. */
    public static boolean verifySignature(PackageInfo packageInfo, Signature... expected) {
        // A PackageInfo fetched without GET_SIGNATURES has null signatures, which counts as no
        // match.
        if (packageInfo == null || packageInfo.signatures == null) {
            return false;
        }
        for (Signature signature : packageInfo.signatures) {
            // Any single match is enough; an empty expected list never matches.
            for (Signature candidate : expected) {
                if (candidate.equals(signature)) {
                    return true;
                }
            }
        }
        return false;
    }
}
