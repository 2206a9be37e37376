/*
 * Builds a ClearcutClient from the given context, looper, config, connection callbacks and failure
 * listener; the Object argument is not passed on.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class ClientBuilderFactory extends ClientBuilder {
    @Override
    public final Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object obj, ClientConnectionCallbacks clientConnectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return new ClearcutClient(context, looper, clientConfig, clientConnectionCallbacks, connectionFailedListener);
    }
}
