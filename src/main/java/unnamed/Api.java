package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Names one Play-services API: the client binds the service that answers its action and asks it
 * for the service of its id.
 */
public final class Api {
    public final String name;
    /** The bind action, as com.google.android.gms.clearcut.service.START for "clearcut". */
    public final String action;
    public final int serviceId;
    final ClientBuilder builder;

    /** An API whose service is used in-process, through the interface named by descriptor. */
    public Api(String name, int serviceId, String descriptor) {
        this.name = name;
        this.action = "com.google.android.gms." + name + ".service.START";
        this.serviceId = serviceId;
        // A client from this builder only accepts a service found in this process.
        this.builder = new LocalClientBuilder(this, descriptor);
    }

    /**
     * The given builder decides how the client is made; the action and id are set as in the other
     * constructor.
     */
    public Api(String name, int serviceId, ClientBuilder builder) {
        this.name = name;
        this.action = "com.google.android.gms." + name + ".service.START";
        this.serviceId = serviceId;
        this.builder = builder;
    }

    private static final class LocalClientBuilder extends ClientBuilder {
        private final Api api;
        private final String descriptor;

        LocalClientBuilder(Api api, String descriptor) {
            this.api = api;
            this.descriptor = descriptor;
        }

        @Override
        public Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options,
                ClientConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
            return new ServiceClient(context, looper, api.serviceId, clientConfig, connectionCallbacks, failedListener) {
                @Override
                protected IInterface asInterface(IBinder binder) {
                    // queryLocalInterface gives null for a binder from another process, so only an
                    // in-process service yields an interface.
                    return binder == null ? null : binder.queryLocalInterface(descriptor);
                }

                @Override
                protected String getServiceAction() {
                    return api.action;
                }

                @Override
                protected String getDescriptor() {
                    return descriptor;
                }
            };
        }
    }
}
