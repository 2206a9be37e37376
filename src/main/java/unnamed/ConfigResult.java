package unnamed;

/**
 * The fetched remote config: each value is looked up by key in a namespace, with the given default
 * when the config has none.
 */
public interface ConfigResult extends Result {
    /**
     * Each getter takes the key first and the namespace last. The default is returned when either
     * is absent.
     */
    boolean fetchBoolean(String key, boolean defaultValue, String namespace);

    long getLong(String key, long defaultValue, String namespace);

    String getString(String key, String defaultValue, String namespace);
}
