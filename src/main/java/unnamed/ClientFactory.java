/*
 * Builds a new ApiClient with ClearcutLogging.API added; ClearcutApiImpl calls it whenever it has
 * no client.
 */
package unnamed;

import android.content.Context;

public class ClientFactory {
    public ApiClient newClient(Context context) {
        return new ApiClientBuilder(context).addApi(ClearcutLogging.API).build();
    }
}
