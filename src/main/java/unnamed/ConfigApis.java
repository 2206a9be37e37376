/*
 * Fetches remote config from Play services and wraps the answer for typed lookups. FETCH_STRATEGY
 * builds an ApiMethod on API, enqueues it on the given client and returns it as the pending
 * result. When the client runs it against a connected service, execute sends one
 * FetchConfigIpcRequest and folds every PackageConfigTable row of the response into a single
 * Bundle of namespaces. FetchedConfig then answers lookups from that Bundle, falling back to the
 * caller's default when the fetch failed or a key is missing.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.config.internal.FetchConfigIpcRequest;
import com.google.android.gms.config.internal.FetchConfigIpcResponse;
import com.google.android.gms.config.internal.PackageConfigTable;

import java.util.Iterator;
import java.util.Locale;

/**
 * The remote-config API of Play services.
 */
public final class ConfigApis {
    /** The service id is chosen here; the service answers it. */
    public static final Api API = new Api("config", 64, ConfigService.DESCRIPTOR);

    /**
     * Sends a FetchConfigIpcRequest for this package (no custom variables) and reads the
     * response's PackageConfigTable rows: each table maps namespaces to their values.
     */
    public static final ConfigFetchStrategy FETCH_STRATEGY = (client, request) -> {
        // createFailure yields a FetchedConfig with the failure status and no namespaces, so every
        // lookup on it returns the caller's default.
        ApiMethod fetch = new ApiMethod(API) {
            @Override
            protected Result createFailure(Status status) {
                return new FetchedConfig(status, null);
            }

            @Override
            protected void execute(ApiConnection connection) {
                DataBuilder customVariables = new EmptyDataBuilder(ParcelableDataBuffer.COLUMNS, null);
                FetchConfigIpcRequest ipcRequest = new FetchConfigIpcRequest(connection.getContext().getPackageName(),
                        request.intervalSeconds, customVariables.build(0), null, null, Locale.getDefault().toLanguageTag());
                FetchConfigIpcResponse response = ((ConfigService) connection.getService()).fetchConfig(ipcRequest);
                // putAll replaces existing keys, so if two tables carry the same namespace, the
                // later table's Bundle wins.
                Bundle namespaces = new Bundle();
                Iterator tables = new DataBufferIterator(new ParcelableDataBuffer(response.dataHolder, PackageConfigTable.CREATOR));
                while (tables.hasNext()) {
                    namespaces.putAll(((PackageConfigTable) tables.next()).configBundle);
                }
                // The status comes from the service's code, and the namespaces are kept even when
                // that code is not success.
                setResult(new FetchedConfig(new Status(response.statusCode, null), namespaces));
            }
        };
        // The method is queued on the client before it is returned, so the caller receives the
        // same object to wait on or attach a callback to.
        client.enqueue(fetch);
        return fetch;
    };

    private ConfigApis() {}

    /**
     * The values of a fetch by namespace, each a Bundle of value texts by key; a key the config
     * lacks, or a failed fetch, gives the default.
     */
    private static final class FetchedConfig implements ConfigResult {
        private final Status status;
        private final Bundle namespaces;

        FetchedConfig(Status status, Bundle namespaces) {
            this.status = status;
            this.namespaces = namespaces;
        }

        /**
         * A null at any step (no namespaces, no Bundle for the namespace, no string for the key)
         * yields null, which each getter turns into its default.
         */
        private String value(String key, String namespace) {
            Bundle values = namespaces == null ? null : namespaces.getBundle(namespace);
            return values == null ? null : values.getString(key);
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public boolean fetchBoolean(String key, boolean defaultValue, String namespace) {
            String value = value(key, namespace);
            // Boolean.parseBoolean gives true only for "true" in any case, so a stored "1" or
            // "yes" reads as false rather than as the default.
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        }

        @Override
        public long getLong(String key, long defaultValue, String namespace) {
            String value = value(key, namespace);
            // A present value that is not a decimal long, such as "12a", makes Long.parseLong
            // throw NumberFormatException instead of returning the default.
            return value == null ? defaultValue : Long.parseLong(value);
        }

        @Override
        public String getString(String key, String defaultValue, String namespace) {
            String value = value(key, namespace);
            return value == null ? defaultValue : value;
        }
    }
}
