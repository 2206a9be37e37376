/*
 * connect builds one client per API, each paired with a Link that reports that client's connection
 * back. state, clients, connected and pending are shared under the ApiClient monitor. Calls to
 * clients, callbacks and methods are made only after that lock is released. Calls enqueued before
 * the last API connects wait in pending and are replayed through enqueue. blockingConnect waits on
 * the same monitor that onConnected and disconnect notify.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A connection to Play services: connecting builds and connects the client of each added API, and
 * the ApiClient is connected once every one of them is. When a service is missing, or answers
 * with no binder, the ApiClient disconnects and its pending calls fail.
 */
public class ApiClient {
    static final String SERVICES_PACKAGE = "com.google.android.gms";
    private static final String TAG = ApiClient.class.getSimpleName();
    /**
     * connect moves DISCONNECTED to CONNECTING, the last API's connection moves it to CONNECTED, a
     * suspension moves it back to CONNECTING, and disconnect returns any state to DISCONNECTED.
     */
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Context context;
    private final ArrayList<Api> apis;
    private final ArrayList<ClientConnectionCallbacks> callbacks = new ArrayList<>();
    /**
     * Holds the client currently built for each API. A Link whose client is not the mapped one is
     * stale, and its reports are ignored.
     */
    private final HashMap<Api, Client> clients = new HashMap<>();
    /**
     * APIs whose current client has reported onConnected. The ApiClient becomes connected when
     * this set's size reaches the number of APIs.
     */
    private final HashSet<Api> connected = new HashSet<>();
    private final ArrayList<ApiMethod> pending = new ArrayList<>();
    private int state = DISCONNECTED;

    ApiClient(Context context, List<Api> apis) {
        this.context = context;
        // The list is copied, so later changes to the caller's list don't change which APIs are
        // connected.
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
            // Only a disconnected client starts connecting; a call made while connecting or
            // connected does nothing.
            if (state != DISCONNECTED) {
                return;
            }
            state = CONNECTING;
        }
        for (Api api : apis) {
            Link link = new Link(api);
            // One Link serves as both the callbacks and the failure listener, and it holds its
            // client so its reports can be matched against the map.
            link.client = api.builder.buildClient(context, Looper.getMainLooper(), new ClientConfig(), null, link, link);
            synchronized (this) {
                // A disconnect made while this loop runs stops any further clients from being
                // built or registered.
                if (state == DISCONNECTED) {
                    return;
                }
                clients.put(api, link.client);
            }
            link.client.connect();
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
            // Example: a 2 s timeout gives left = 2,000,000,000 ns; after a wake-up at 0.5 s, left
            // is about 1,500,000,000 ns, and the wait resumes while the state is still CONNECTING.
            long deadline = System.nanoTime() + unit.toNanos(timeout);
            long left = unit.toNanos(timeout);
            while (state == CONNECTING && left > 0) {
                try {
                    // timedWait releases the monitor, so onConnected and disconnect can run, and
                    // their notifyAll ends the wait early.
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
            // A failure has already set DISCONNECTED, so only a client still connecting needs a
            // disconnect; either way the result is SERVICE_MISSING.
            timedOut = state == CONNECTING;
        }
        if (timedOut) {
            disconnect();
        }
        return new ConnectionResult(ConnectionResult.SERVICE_MISSING);
    }

    public final void disconnect() {
        ArrayList<Client> oldClients;
        ArrayList<ApiMethod> oldPending;
        synchronized (this) {
            // Everything is reset under the lock first, so the Links of the old clients find their
            // client gone from the map and are ignored.
            state = DISCONNECTED;
            connected.clear();
            oldClients = new ArrayList<>(clients.values());
            clients.clear();
            oldPending = new ArrayList<>(pending);
            pending.clear();
            notifyAll();
        }
        for (Client client : oldClients) {
            // Clients are disconnected and pending calls are failed after the lock is released,
            // because both run outside code.
            client.disconnect();
        }
        for (ApiMethod method : oldPending) {
            method.setFailedResult(new Status(ConnectionResult.SERVICE_MISSING, "Disconnected"));
        }
    }

    /**
     * Runs the call once the client is connected; a call on an idle client connects it.
     */
    public final void enqueue(ApiMethod method) {
        Client client = null;
        boolean queued = false;
        boolean idle = false;
        synchronized (this) {
            if (state == CONNECTED) {
                client = clients.get(method.api);
            } else {
                queued = pending.add(method);
                // Only a disconnected ApiClient starts connecting here; one that is already
                // connecting replays pending once it connects.
                idle = state == DISCONNECTED;
            }
        }
        if (idle) {
            connect();
        } else if (client != null) {
            method.execute(client);
        } else if (!queued) {
            method.setFailedResult(new Status(ConnectionResult.API_UNAVAILABLE, method.api.name + " not added"));
        }
    }

    /** Reports the connection of one API's client to this ApiClient. */
    private final class Link implements ClientConnectionCallbacks, ConnectionFailedListener {
        private final Api api;
        Client client;

        Link(Api api) {
            this.api = api;
        }

        @Override
        public void onConnected(android.os.Bundle connectionHint) {
            ArrayList<ClientConnectionCallbacks> toNotify;
            ArrayList<ApiMethod> toRun;
            synchronized (ApiClient.this) {
                if (clients.get(api) != client) {
                    return;
                }
                connected.add(api);
                // Example with two APIs: the first report leaves the set at 1 of 2 and returns;
                // the second brings it to 2, sets CONNECTED and flushes pending.
                if (state == CONNECTED || connected.size() < apis.size()) {
                    return;
                }
                state = CONNECTED;
                ApiClient.this.notifyAll();
                toNotify = new ArrayList<>(callbacks);
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (ClientConnectionCallbacks connectionCallbacks : toNotify) {
                // Callbacks receive a null hint, not the client's connectionHint.
                connectionCallbacks.onConnected(null);
            }
            for (ApiMethod method : toRun) {
                // Each queued call goes back through enqueue and runs on its API's client. If a
                // disconnect came in between, the call is queued again and a new connection
                // starts.
                enqueue(method);
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
            ArrayList<ClientConnectionCallbacks> toNotify;
            synchronized (ApiClient.this) {
                // Only an API that had reported connected counts. The drop back to CONNECTING
                // keeps new calls queued until that API connects again.
                if (clients.get(api) != client || !connected.remove(api)) {
                    return;
                }
                state = CONNECTING;
                toNotify = new ArrayList<>(callbacks);
            }
            for (ClientConnectionCallbacks connectionCallbacks : toNotify) {
                connectionCallbacks.onConnectionSuspended(cause);
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            synchronized (ApiClient.this) {
                if (clients.get(api) != client) {
                    return;
                }
            }
            Log.w(TAG, "Play services unavailable: no service answers " + api.action);
            // The stale check above is the only part done under the lock; disconnect runs
            // afterward and fails every pending call.
            disconnect();
        }
    }
}
