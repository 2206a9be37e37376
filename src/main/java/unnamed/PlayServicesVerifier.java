/*
 * Answers true when any package sharing the uid is the Play services package, and false for a null
 * context or a uid with no packages.
 */
package unnamed;

import android.content.Context;

/**
 * Tells whether a uid belongs to Google Play services.
 */
public final class PlayServicesVerifier {
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private PlayServicesVerifier() {
    }

    public static boolean isPlayServicesUid(Context context, int uid) {
        if (context == null) {
            return false;
        }
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        // getPackagesForUid gives null for a uid with no known packages; a shared uid can list
        // several packages, so each one is checked.
        if (packages != null) {
            for (String packageName : packages) {
                if (PLAY_SERVICES_PACKAGE.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
