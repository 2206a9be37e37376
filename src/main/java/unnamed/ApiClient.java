package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A connection to Play services: connecting binds the service of each added API, and the client is
 * connected once every one of them answers with a binder. When a service is missing, or answers
 * with no binder, the client disconnects and its pending calls fail.
 */
public class ApiClient {
    static final String SERVICES_PACKAGE = "com.google.android.gms";
    private static final String TAG = ApiClient.class.getSimpleName();
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Context context;
    private final ArrayList<Api> apis;
    private final ArrayList<ClientConnectionCallbacks> callbacks = new ArrayList<>();
    private final HashMap<Api, IBinder> services = new HashMap<>();
    private final ArrayList<ServiceConnection> connections = new ArrayList<>();
    private final ArrayList<ApiMethod> pending = new ArrayList<>();
    private int state = DISCONNECTED;

    ApiClient(Context context, List<Api> apis) {
        this.context = context;
        this.apis = new ArrayList<>(apis);
    }

    public final synchronized void registerConnectionCallbacks(ClientConnectionCallbacks connectionCallbacks) {
        callbacks.add(connectionCallbacks);
    }

    public final synchronized boolean isConnected() {
        return state == CONNECTED;
    }

    public final synchronized boolean isConnecting() {
        return state == CONNECTING;
    }

    public final void connect() {
        synchronized (this) {
            if (state != DISCONNECTED) {
                return;
            }
            state = CONNECTING;
        }
        for (Api api : apis) {
            ServiceConnection connection = new Connection(api);
            synchronized (this) {
                connections.add(connection);
            }
            boolean bound;
            try {
                bound = context.bindService(new Intent(api.action).setPackage(SERVICES_PACKAGE), connection,
                        Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                bound = false;
            }
            if (!bound) {
                fail(api);
                return;
            }
        }
    }

    /**
     * Connects and waits, off the main thread, until the client is connected or has failed; a
     * client still connecting at the timeout is disconnected.
     */
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        connect();
        boolean timedOut;
        synchronized (this) {
            long deadline = System.nanoTime() + unit.toNanos(timeout);
            long left = unit.toNanos(timeout);
            while (state == CONNECTING && left > 0) {
                try {
                    TimeUnit.NANOSECONDS.timedWait(this, left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                left = deadline - System.nanoTime();
            }
            if (state == CONNECTED) {
                return new ConnectionResult(ConnectionResult.SUCCESS);
            }
            timedOut = state == CONNECTING;
        }
        if (timedOut) {
            disconnect();
        }
        return new ConnectionResult(ConnectionResult.SERVICE_MISSING);
    }

    public final void disconnect() {
        ArrayList<ServiceConnection> oldConnections;
        ArrayList<ApiMethod> oldPending;
        synchronized (this) {
            state = DISCONNECTED;
            notifyAll();
            services.clear();
            oldConnections = new ArrayList<>(connections);
            connections.clear();
            oldPending = new ArrayList<>(pending);
            pending.clear();
        }
        for (ServiceConnection connection : oldConnections) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                // The service was never bound.
            }
        }
        for (ApiMethod method : oldPending) {
            method.setFailedResult(new Status(ConnectionResult.SERVICE_MISSING, "Disconnected"));
        }
    }

    /**
     * Runs the call once the client is connected; a call on an idle client connects it.
     */
    public final void enqueue(ApiMethod method) {
        IBinder service = null;
        boolean queued = false;
        boolean idle = false;
        synchronized (this) {
            if (state == CONNECTED) {
                service = services.get(method.api);
            } else {
                queued = pending.add(method);
                idle = state == DISCONNECTED;
            }
        }
        if (idle) {
            connect();
        } else if (service != null) {
            method.execute(service);
        } else if (!queued) {
            method.setFailedResult(new Status(ConnectionResult.API_UNAVAILABLE, method.api.name + " not added"));
        }
    }

    private void fail(Api api) {
        Log.w(TAG, "Play services unavailable: no service answers " + api.action);
        disconnect();
    }

    private void onServiceConnected(Api api, IBinder service) {
        ArrayList<ClientConnectionCallbacks> toNotify;
        ArrayList<ApiMethod> toRun;
        synchronized (this) {
            if (state == DISCONNECTED) {
                return;
            }
            services.put(api, service);
            if (state == CONNECTED || services.size() < apis.size()) {
                return;
            }
            state = CONNECTED;
            notifyAll();
            toNotify = new ArrayList<>(callbacks);
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (ClientConnectionCallbacks connectionCallbacks : toNotify) {
            connectionCallbacks.onConnected(null);
        }
        for (ApiMethod method : toRun) {
            enqueue(method);
        }
    }

    private void onServiceDisconnected(Api api) {
        ArrayList<ClientConnectionCallbacks> toNotify;
        synchronized (this) {
            if (services.remove(api) == null) {
                return;
            }
            // The binding stays, so the client connects again when the service restarts.
            state = CONNECTING;
            toNotify = new ArrayList<>(callbacks);
        }
        for (ClientConnectionCallbacks connectionCallbacks : toNotify) {
            connectionCallbacks.onConnectionSuspended(1);
        }
    }

    private final class Connection implements ServiceConnection {
        private final Api api;

        Connection(Api api) {
            this.api = api;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service == null) {
                fail(api);
            } else {
                ApiClient.this.onServiceConnected(api, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ApiClient.this.onServiceDisconnected(api);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            fail(api);
        }
    }
}
