package unnamed;

/**
 * The experiments (Phenotype) API of Play services.
 */
public interface PhenotypeApi {
    /** Registers a package's experiment scopes; the pending result is a Status. */
    PendingResult register(ApiClient client, String packageName, int version, String[] scopes, byte[] params);
}
