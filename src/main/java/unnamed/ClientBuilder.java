package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the client of one API when its ApiClient connects.
 */
public abstract class ClientBuilder {
    public abstract Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options,
            ClientConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener);
}
