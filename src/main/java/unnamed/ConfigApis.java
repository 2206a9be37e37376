package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The remote-config API of Play services.
 */
public final class ConfigApis {
    public static final Api API = new Api("config");

    public static final ConfigFetchStrategy FETCH_STRATEGY = (client, request) -> {
        ApiMethod fetch = new ApiMethod(API) {
            @Override
            protected Result createFailure(Status status) {
                return new FailedConfig(status);
            }
        };
        client.enqueue(fetch);
        return fetch;
    };

    private ConfigApis() {}

    /** A fetch that failed holds no values, so every lookup gives its default. */
    private static final class FailedConfig implements ConfigResult {
        private final Status status;

        FailedConfig(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public boolean fetchBoolean(String key, boolean defaultValue, String namespace) {
            return defaultValue;
        }

        @Override
        public long getLong(String key, long defaultValue, String namespace) {
            return defaultValue;
        }

        @Override
        public String getString(String key, String defaultValue, String namespace) {
            return defaultValue;
        }
    }
}
