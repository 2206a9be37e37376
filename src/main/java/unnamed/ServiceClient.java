/*
 * Binds the Play-services action with a fresh ServiceConnection, asks the bound broker for one
 * service by id over a raw binder transaction, and keeps the subclass's wrapper of the binder it
 * returns. connect starts the bind. The framework then calls the inner Connection, whose onBound
 * makes the request and reports either onConnected or a SERVICE_MISSING failure. The connection
 * field ties this together: each callback first checks that its Connection is still the current
 * one, so results of a binding that disconnect or a later connect replaced are dropped.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * The connection to one Play-services service: it binds the service's action, sends a
 * GetServiceRequest with its service id to the bound broker and keeps the service interface it
 * gets back. A missing service, or one that gives no binder, makes the connection fail.
 */
public abstract class ServiceClient implements Client {
    /** The interface of the binder that the service actions bind; it hands out the services. */
    public static final String BROKER_DESCRIPTOR = "com.google.android.gms.common.internal.IGmsServiceBroker";
    /** Transaction of the broker: a GetServiceRequest in, the service binder back. */
    public static final int GET_SERVICE_TRANSACTION = 1;

    private final Context context;
    private final int serviceId;
    private final ClientConnectionCallbacks connectionCallbacks;
    private final ConnectionFailureListener failureListener;
    /**
     * The current binding, null after disconnect or fail; callbacks compare it by identity with
     * the Connection they come from.
     */
    private ServiceConnection connection;
    /**
     * Set only after the broker answered and asInterface gave a non-null interface; read and
     * written under the same lock.
     */
    private IInterface service;

    protected ServiceClient(Context context, Looper looper, int serviceId, ClientConfig clientConfig,
            ClientConnectionCallbacks connectionCallbacks, ConnectionFailureListener failureListener) {
        this.context = context;
        this.serviceId = serviceId;
        this.connectionCallbacks = connectionCallbacks;
        this.failureListener = failureListener;
    }

    protected abstract IInterface asInterface(IBinder binder);

    protected abstract String getServiceAction();

    protected abstract String getDescriptor();

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final synchronized IInterface getService() {
        return service;
    }

    @Override
    public final void connect() {
        ServiceConnection newConnection = new Connection();
        // Stored before binding, so a callback that arrives for this Connection already finds it
        // current.
        synchronized (this) {
            connection = newConnection;
        }
        boolean bound;
        try {
            bound = context.bindService(new Intent(getServiceAction()).setPackage(ApiClient.SERVICES_PACKAGE),
                    newConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // A refused bind is handled like a failed one: fail unbinds, with the resulting
            // IllegalArgumentException caught, and reports SERVICE_MISSING.
            bound = false;
        }
        if (!bound) {
            fail(newConnection);
        }
    }

    @Override
    public final void disconnect() {
        ServiceConnection oldConnection;
        synchronized (this) {
            oldConnection = connection;
            connection = null;
            service = null;
        }
        if (oldConnection != null) {
            try {
                context.unbindService(oldConnection);
            } catch (IllegalArgumentException e) {
                // The service was never bound.
            }
        }
    }

    private IBinder requestService(IBinder broker) throws RemoteException {
        GetServiceRequest request = new GetServiceRequest(serviceId);
        request.packageName = context.getPackageName();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token goes before the arguments, as Binder stubs read it first.
            data.writeInterfaceToken(BROKER_DESCRIPTOR);
            request.writeToParcel(data, 0);
            broker.transact(GET_SERVICE_TRANSACTION, data, reply, 0);
            // Rethrows an exception the broker wrote into the reply before any binder is read.
            reply.readException();
            // May be null; onBound then fails the connection if asInterface returns null for it.
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private void onBound(ServiceConnection from, IBinder broker) {
        IInterface bound = null;
        try {
            // The binder call runs outside the lock; a null broker leaves bound null and leads to
            // fail.
            if (broker != null) {
                bound = asInterface(requestService(broker));
            }
        } catch (RemoteException | RuntimeException e) {
            bound = null;
        }
        synchronized (this) {
            // A disconnect or newer connect during the request replaced this Connection, so its
            // result is dropped.
            if (connection != from) {
                return;
            }
            service = bound;
        }
        if (bound == null) {
            fail(from);
        } else {
            connectionCallbacks.onConnected(null);
        }
    }

    private void fail(ServiceConnection from) {
        synchronized (this) {
            if (connection != from) {
                return;
            }
        }
        // Unbinds before reporting, so getService() already returns null when the listener runs.
        disconnect();
        failureListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
    }

    private final class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            onBound(this, binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the current Connection clears the service and reports a suspension, with cause
            // 1.
            synchronized (ServiceClient.this) {
                if (connection != this) {
                    return;
                }
                service = null;
            }
            // The binding stays, so the service connects again when it restarts.
            connectionCallbacks.onConnectionSuspended(1);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // The service bound but gave no binder, so there is no broker to ask.
            fail(this);
        }
    }
}
