/*
 * Sends log events to a logging service through one client per instance that is connected lazily
 * and disconnected after a quiet period. logEvent creates and connects the client if needed, moves
 * the idle deadline forward, reschedules a DisconnectTask, and passes a LogMethodImpl to a shared
 * background thread that enqueues it on the client. logEvent and DisconnectTask both run under
 * stateLock, so the deadline check and the client swap never interleave.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.clearcut.LogEventParcelable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ClearcutApiImpl implements ClearcutLogApi {
    /**
     * Incremented once per logEvent call and shared by every instance because it is static.
     */
    public static final RefCounter pendingCallCounter;
    private static final Object lock;
    private static final long idleTimeoutMillis;
    private static ScheduledExecutorService scheduler;
    final Object stateLock;
    final SystemTimeSource clock;
    private final long timeoutMillis;
    /**
     * Holds the idle deadline in clock time, not the time of the last event; DisconnectTask
     * disconnects only once the clock reaches it.
     */
    long lastActivityMillis;
    ApiClient client;
    private final ClientFactory clientFactory;
    private ScheduledFuture disconnectFuture;
    private final Runnable disconnectTask;

    static {
        pendingCallCounter = new RefCounter();
        lock = new Object();
        // Two minutes, or 120000 ms, is the idle period that the public constructor uses.
        idleTimeoutMillis = TimeUnit.MILLISECONDS.convert(2, TimeUnit.MINUTES);
    }

    public ClearcutApiImpl() {
        this(new SystemTimeSource(), idleTimeoutMillis, new ClientFactory());
    }

    private ClearcutApiImpl(SystemTimeSource timeSource, long j, ClientFactory clientFactory) {
        stateLock = new Object();
        lastActivityMillis = 0;
        disconnectFuture = null;
        client = null;
        disconnectTask = new DisconnectTask(this);
        clock = timeSource;
        timeoutMillis = j;
        this.clientFactory = clientFactory;
    }

    /**
     * The static scheduler is created once under the static lock and reused by all instances, so
     * its single thread runs disconnect tasks and enqueue runnables one at a time.
     */
    private final ScheduledExecutorService getScheduler() {
        ScheduledExecutorService scheduledExecutorService;
        synchronized (lock) {
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor(new ClearcutThreadFactory(this));
            }
            scheduledExecutorService = scheduler;
        }
        return scheduledExecutorService;
    }

    @Override
    public final PendingApiResult logEvent(Context context, LogEventParcelable log) {
        LogMethodImpl logMethod;
        synchronized (stateLock) {
            if (client == null) {
                client = clientFactory.newClient(context);
                client.connect();
            }
            // With the default 120000 ms, an event at time 1000 sets the deadline to 121000, and a
            // second event at 60000 moves it to 180000.
            lastActivityMillis = clock.now() + timeoutMillis;
            // cancel(false) does not stop a task that is already running, which is why
            // DisconnectTask checks the deadline again itself.
            if (disconnectFuture != null) {
                disconnectFuture.cancel(false);
            }

            // The shared client is disconnected once no event arrived for timeoutMillis
            disconnectFuture = getScheduler().schedule(disconnectTask, timeoutMillis, TimeUnit.MILLISECONDS);

            // The client is captured under the lock so the queued call goes to this client even if
            // DisconnectTask later sets the field to null.
            final ApiClient localClient = client;
            pendingCallCounter.increment();
            LogMethodImpl localLogMethod = new LogMethodImpl(log, localClient);
            localLogMethod.addCompletionListener(new CallCompletionListener(this));
            logMethod = localLogMethod;
            getScheduler().execute(new PendingCallRunnable(this, localClient, localLogMethod));
        }
        // Returned before the call runs; its result arrives later through the client.
        return logMethod;
    }
}
