/*
 * Holds the Phenotype setup for VrCore: the single VR scope, a version-code lookup, and a register
 * entry point that connects an ApiClient whose callbacks perform the registration. Loading the
 * class also builds the placeholder feature flag from a FeatureFlagFactory over the VrCoreFlags
 * store.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Utility for accessing Phenotype feature flags for VrCore.
 */
public class PhenotypeFlags {
    static final String TAG = PhenotypeFlags.class.getSimpleName();
    static final String[] scopes = new String[]{"VR"};
    private static final FeatureFlagFactory flagsConfig;

    private PhenotypeFlags() {}

    /**
     * Returns as soon as connect is requested. Registration happens later in
     * PhenotypeConnectionCallbacks, and the disconnect in PhenotypeResultCallback.
     */
    public static void register(Context context) {
        ApiClient client = new ApiClientBuilder(context)
            .addApi(PhenotypeApiConstants.API)
            .build();
        client.registerConnectionCallbacks(new PhenotypeConnectionCallbacks(client, context));
        client.connect();
    }

    /**
     * Returns -1 when the package lookup fails, instead of throwing.
     */
    static int getOwnVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not find own package", e);
            return -1;
        }
    }

    /**
     * Creates the flag for the placeholder feature.
     */
    static {
        FeatureFlagFactory localItemsConfig =
            new FeatureFlagFactory("com.google.vr.vrcore", "VrCoreFlags");
        flagsConfig = localItemsConfig;
        // String.valueOf turns a null prefix into the text "null" rather than failing.
        String keyPrefix = String.valueOf(localItemsConfig.keyPrefix);
        String flagName = String.valueOf("is_placeholder_feature_enabled");
        String key;
        // The flag name is non-empty, so the key is the prefix followed by the name; a prefix "p_"
        // would give "p_is_placeholder_feature_enabled".
        if (flagName.length() != 0) {
            key = keyPrefix.concat(flagName);
        } else {
            key = new String(keyPrefix);
        }
        String storeName = localItemsConfig.storeName;
        String overridePrefix = String.valueOf(localItemsConfig.overrideKeyPrefix);
        String overrideFlagName = String.valueOf("is_placeholder_feature_enabled");
        String overrideKey;
        if (overrideFlagName.length() != 0) {
            overrideKey = overridePrefix.concat(overrideFlagName);
        } else {
            overrideKey = new String(overridePrefix);
        }
        // Created with the stored key, the override key, the factory's two options and a default
        // of false.
        FeatureFlag.create(key, storeName, overrideKey, 0, localItemsConfig.firstOption,
            localItemsConfig.secondOption, false);
    }
}
