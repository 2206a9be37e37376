/*
 * build hands the collected APIs, and every callback in connectionCallbacks, to a new ApiClient
 * that starts disconnected; callers connect it themselves.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Collects the APIs and connection callbacks of a new ApiClient.
 */
public final class ApiClientBuilder {
    private final Context context;
    private final ArrayList<Api> apis = new ArrayList<>();
    /**
     * This list is public, so callers add to it directly; only the callbacks it holds when build
     * runs are registered.
     */
    public final ArrayList<ClientConnectionCallbacks> connectionCallbacks = new ArrayList<>();

    public ApiClientBuilder(Context context) {
        this.context = context;
    }

    public final ApiClientBuilder addApi(Api api) {
        apis.add(api);
        return this;
    }

    public final ApiClient build() {
        ApiClient client = new ApiClient(context, apis);
        for (ClientConnectionCallbacks callbacks : connectionCallbacks) {
            client.registerConnectionCallbacks(callbacks);
        }
        return client;
    }
}
