package unnamed;

/**
 * Makes the keys of a package's experiment flags: a flag is read from the store under its name,
 * and a local override under the package-prefixed name.
 */
public final class FeatureFlagFactory {
    public final String keyPrefix;
    public final String storeName;
    public final String overrideKeyPrefix;
    public final boolean firstOption;
    public final boolean secondOption;

    public FeatureFlagFactory(String packageName, String storeName) {
        this.keyPrefix = "";
        this.storeName = storeName;
        // Package "a.b" gives override keys starting with "a.b:". Both options always start false.
        this.overrideKeyPrefix = packageName + ":";
        this.firstOption = false;
        this.secondOption = false;
    }
}
