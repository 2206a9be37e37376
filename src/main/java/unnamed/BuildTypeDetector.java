/*
 * Classifies the running build by probing for marker classes. A static initializer records whether
 * the experimental-config class loads. isProd and isDogfood lazily resolve a cached build type
 * under a class-level lock: 0 means unknown, 1 prod and 2 dogfood. If neither marker class loads,
 * detection throws a RuntimeException rather than picking a default.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

class BuildTypeDetector {

    static final boolean hasExperimentalConfig;
    private static final String TAG = BuildTypeDetector.class.getSimpleName();
    private static ClassLoader classLoader = null;
    /**
     * Volatile so the unsynchronized check in isProd and isDogfood sees a value written inside
     * detectBuildType; 0 means not yet detected.
     */
    private static volatile int buildType = 0;

    static {
        boolean z;
        try {
            // Any exception, including ClassNotFoundException, counts as the class being absent.
            BuildTypeDetector.class.getClassLoader().loadClass("com.google.vr.vrcore.base.configs.DaydreamExperimental");
            z = true;
        } catch (Exception e) {
            z = false;
        }
        hasExperimentalConfig = z;
    }

    static boolean isProd() {
        if (buildType == 0) {
            detectBuildType();
        }
        return buildType == 1;
    }

    static boolean isDogfood() {
        if (buildType == 0) {
            detectBuildType();
        }
        return buildType == 2;
    }

    static boolean isRobolectric() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    private static void detectBuildType() {
        synchronized (BuildTypeDetector.class) {
            // Checked again under the lock so that concurrent first callers run the probes only
            // once.
            if (buildType == 0) {
                if (classLoader == null) {
                    classLoader = BuildFlags.class.getClassLoader();
                }
                boolean z = false;
                try {
                    classLoader.loadClass("com.google.vr.vrcore.base.configs.Prod");
                    buildType = 1;
                } catch (Exception e) {
                    // The prod marker is missing, so the dogfood probe below runs.
                    z = true;
                }
                try {
                    if (z) {
                        classLoader.loadClass("com.google.vr.vrcore.base.configs.Dogfood");
                        buildType = 2;
                        Log.i(TAG, new StringBuilder("This is a dogfood build.").toString());
                    }
                } catch (Exception e2) {
                    // Reached only when neither marker class loads; buildType stays 0, so a later
                    // call probes again and throws again.
                    e2.printStackTrace();
                    throw new RuntimeException("Failed to determine build type.", e2);
                }
            }
        }
    }
}
