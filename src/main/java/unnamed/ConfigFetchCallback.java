/*
 * Handles the outcome of a config fetch for a GConfig. On success it stores the result as
 * settingsFetcher under the shared lock and then persists the flags through saveFlags; on failure
 * it logs a warning. In both cases it disconnects the API client and reschedules the refresh
 * runnable to run after CACHE_DURATION_MILLIS.
 */
package unnamed;

import android.util.Log;

final class ConfigFetchCallback implements ResultCallback {

    private GConfig config;

    ConfigFetchCallback(GConfig config) {
        this.config = config;
    }

    @Override
    public final void onResult(Result result) {
        ConfigResult configResult = (ConfigResult) result;
        String valueOf = String.valueOf(configResult.getStatus());
        StringBuilder append = new StringBuilder(String.valueOf(valueOf).length() + 22).append("onResult status code: ");
        append.append(valueOf);
        if (configResult.getStatus().isSuccess()) {
            synchronized (config.lock) {
                config.settingsFetcher = configResult;
            }
            config.saveFlags();
        } else {
            String valueOf2 = String.valueOf(configResult.getStatus());
            Log.w(GConfig.TAG, new StringBuilder(String.valueOf(valueOf2).length() + 23).append("Error fetching config: ").append(valueOf2).toString());
        }
        this.config.apiClient.disconnect();
        // Removing first leaves only one pending refresh on the handler.
        config.handler.removeCallbacks(this.config.refreshRunnable);
        config.handler.postDelayed(this.config.refreshRunnable, GConfig.CACHE_DURATION_MILLIS);
    }
}
