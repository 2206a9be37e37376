package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.phenotype.Configurations;

/**
 * The experiments service of Play services, used in-process.
 */
public interface PhenotypeService extends IInterface {
    /**
     * Interface token; the service has to answer to exactly this name.
     */
    String DESCRIPTOR = "com.google.android.gms.phenotype.internal.IPhenotypeService";

    Status register(String packageName, int version, String[] scopes, byte[] params);

    /** The package's flags for user; null when it has none. */
    Configurations getConfigurationSnapshot(String packageName, String user);

    Status commitToConfiguration(String snapshotToken);
}
