/*
 * Immutable holder of a flag's store keys, its type, two option booleans and a default value. The
 * private constructor means instances come only through create, which passes every argument
 * through unchanged.
 */
package unnamed;

/**
 * An experiment flag: its key in the preferences store, the key of a local override and its default.
 */
public final class FeatureFlag {
    public final String key;
    public final String storeName;
    public final String overrideKey;
    public final int type;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean defaultValue;

    private FeatureFlag(String key, String storeName, String overrideKey, int type, boolean firstOption,
            boolean secondOption, boolean defaultValue) {
        this.key = key;
        this.storeName = storeName;
        this.overrideKey = overrideKey;
        this.type = type;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.defaultValue = defaultValue;
    }

    /**
     * Arguments are stored as given; nothing is checked, so null keys are kept.
     */
    public static FeatureFlag create(String key, String storeName, String overrideKey, int type,
            boolean firstOption, boolean secondOption, boolean defaultValue) {
        return new FeatureFlag(key, storeName, overrideKey, type, firstOption, secondOption, defaultValue);
    }
}
