package unnamed;

/**
 * The logging API of Play services; its client is a ClearcutClient.
 */
public final class ClearcutLogging {
    public static final Api API = new Api("clearcut", 40, new ClientBuilderFactory());

    /**
     * Holds only the API constant and is never instantiated.
     */
    private ClearcutLogging() {}
}
