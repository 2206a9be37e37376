package unnamed;

/**
 * The experiments (Phenotype) API of Play services.
 */
public interface PhenotypeApi {
    /** Registers a package's experiment scopes; the pending result is a Status. */
    PendingResult register(ApiClient client, String packageName, int version, String[] scopes, byte[] params);

    /** The pending result is a PhenotypeApiConstants.SnapshotResult. */
    PendingResult getConfigurationSnapshot(ApiClient client, String packageName, String user);

    /** Confirms that the snapshot's flags were committed; the pending result is a Status. */
    PendingResult commitToConfiguration(ApiClient client, String snapshotToken);
}
