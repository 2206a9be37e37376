package unnamed;

import android.os.IInterface;

import com.google.android.gms.config.internal.FetchConfigIpcRequest;
import com.google.android.gms.config.internal.FetchConfigIpcResponse;

/**
 * The remote-config service of Play services. It is used in-process (queryLocalInterface), so
 * the response's DataHolder is handed over, not parcelled.
 */
public interface ConfigService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.config.internal.IConfigService";

    /**
     * ConfigApis reads the status code and the DataHolder of PackageConfigTable rows from the
     * response.
     */
    FetchConfigIpcResponse fetchConfig(FetchConfigIpcRequest request);
}
