package unnamed;

import android.util.Log;

import java.util.concurrent.TimeUnit;

/**
 * Commits a package's experiment flags: it reads the flag snapshot from Phenotype, applies it and
 * confirms the commit, trying again when a step fails. It blocks, so it runs off the main thread.
 */
public abstract class FlagCommitter implements PhenotypeCommitter {
    /**
     * Each await waits up to this long, so one attempt can block about 20 seconds, and three
     * attempts about 60.
     */
    private static final long TIMEOUT_SECONDS = 10;
    private final ApiClient client;
    private final PhenotypeApi api;
    private final String packageName;

    protected FlagCommitter(ApiClient client, PhenotypeApi api, String packageName) {
        this.client = client;
        this.api = api;
        this.packageName = packageName;
    }

    protected abstract void applyConfigurations(com.google.android.gms.phenotype.Configurations configurations);

    @Override
    public final boolean commit(String user, int attempts) {
        // With attempts of 0 or less the loop never runs and the method logs and returns false.
        for (int attempt = 0; attempt < attempts; attempt++) {
            PhenotypeApiConstants.SnapshotResult snapshot = (PhenotypeApiConstants.SnapshotResult)
                    api.getConfigurationSnapshot(client, packageName, user).await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            // A null or failed snapshot uses up one attempt without applying anything.
            if (snapshot == null || !snapshot.getStatus().isSuccess()) {
                continue;
            }
            // Applied before the commit, so after a failed commit the next attempt fetches and
            // applies a fresh snapshot.
            applyConfigurations(snapshot.configurations);
            Result committed = api.commitToConfiguration(client, snapshot.configurations.b)
                    .await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (committed != null && committed.getStatus().isSuccess()) {
                return true;
            }
        }
        Log.w("FlagCommitter", "Failed to commit the flags of " + packageName);
        return false;
    }
}
