/*
 * Exposes build-type booleans that are computed once, when the class initializes, from
 * BuildTypeDetector's marker-class probes and its Robolectric fingerprint test. Several constants
 * share one expression; for example, isDogfood, isDogfoodLegacy, isDogfoodBeta, isDogfoodDebug and
 * isDogfoodFlag always hold the same value. If detection throws, initialization of BuildFlags
 * fails.
 */
package unnamed;

public class BuildFlags {

    public static final boolean isProd = BuildTypeDetector.isProd();
    public static final boolean isProdOrTest = BuildTypeDetector.isDogfood() || BuildTypeDetector.hasExperimentalConfig || BuildTypeDetector.isRobolectric();
    public static final boolean isDogfood = BuildTypeDetector.isDogfood();
    public static final boolean isDogfoodLegacy = BuildTypeDetector.isDogfood();
    public static final boolean isDogfoodBeta = BuildTypeDetector.isDogfood();
    /**
     * Same as isDogfood except false under Robolectric; isDogfoodNonRelease uses the same
     * expression.
     */
    public static final boolean isDogfoodNonProd = BuildTypeDetector.isDogfood() && !BuildTypeDetector.isRobolectric();
    public static final boolean isDogfoodDebug = BuildTypeDetector.isDogfood();
    public static final boolean isDogfoodNonRelease = BuildTypeDetector.isDogfood() && !BuildTypeDetector.isRobolectric();
    public static final boolean isDogfoodFlag = BuildTypeDetector.isDogfood();

    public static final boolean isDebugDevice = BuildTypeDetector.hasExperimentalConfig;
    public static final boolean isEmulator = BuildTypeDetector.isProd() || BuildTypeDetector.isRobolectric();
    public static final boolean isDogfoodExtra = BuildTypeDetector.isDogfood();
}
