package unnamed;

/**
 * Mutable settings holder; FetchRequest copies its values when constructed.
 */
public final class FetchRequestBuilder {
    /** The age in seconds after which a cached config is fetched again. */
    public long intervalSeconds;
}
