/*
 * Locates the VR home app by scanning Consts.VR_HOME_PACKAGE_NAMES for the first installed and
 * enabled package, falling back to a fixed package name when none qualifies. It builds a VR launch
 * intent for that package's launcher activity. It also resolves the keyboard settings action and
 * returns that intent only when a resolving package passes SignatureUtils' check against the
 * release or debug signature.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;

import com.google.vr.ndk.base.DaydreamApi;
import com.google.vr.ndk.base.DaydreamUtils;
import com.google.vr.vrcore.base.Consts;
import com.google.vr.vrcore.base.api.SignatureUtils;

public final class DaydreamHomeUtils extends DaydreamUtils {
    public static boolean hasDaydreamHome(Context context) {
        return findHomePackage(context) != null;
    }

    /**
     * An uninstalled package counts as disabled, because NameNotFoundException returns false.
     */
    private static boolean isPackageEnabled(Context context, String packageName) {
        try {
            ApplicationInfo packageInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (packageInfo == null) {
                return false;
            }
            return packageInfo.enabled;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    public static String findHomePackage(Context context) {
        // List order sets the priority: the first enabled name wins, even if later names are also
        // enabled.
        for (String packageName : Consts.VR_HOME_PACKAGE_NAMES) {
            boolean isPackageEnabled = isPackageEnabled(context, packageName);
            if (isPackageEnabled) {
                return packageName;
            }
        }
        return null;
    }

    public static String getHomePackage(Context context) {
        String findHomePackage = findHomePackage(context);
        // Used when no listed package is enabled, so the returned package may not be installed.
        return findHomePackage != null ? findHomePackage : "com.google.android.vr.home";
    }

    public static Intent createVrIntent(Context context) {
        return DaydreamApi.createVrIntent(new ComponentName(getHomePackage(context), "com.google.vr.app.Launcher.Launcher"));
    }

    public static Intent getKeyboardSettingsIntent(Context context) {
        Intent intent = new Intent("com.google.android.vr.inputmethod.action.SETTINGS");
        intent.setPackage("com.google.android.vr.inputmethod");
        PackageManager packageManager = context.getPackageManager();
        // Returns the intent as soon as any resolving package's signature verifies. A package that
        // disappears between the query and the lookup is skipped, and null means that none
        // verified.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 65536)) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 64);
                boolean verifySignature = SignatureUtils.verifySignature(packageInfo, SignatureUtils.KEYBOARD_RELEASE_SIGNATURE, SignatureUtils.KEYBOARD_DEBUG_SIGNATURE);
                if (verifySignature) {
                    return intent;
                }
            } catch (NameNotFoundException e) {
            }
        }
        return null;
    }
}
