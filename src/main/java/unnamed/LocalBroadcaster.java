/*
 * Delivers intents within one process. registerReceiver indexes each filter under every action it
 * lists. sendBroadcast looks up the intent's action, matches the intent against each indexed
 * filter and posts onReceive for each hit to the main looper. Both methods touch the two maps only
 * while holding the receivers lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-process broadcasts: receivers registered here get intents sent here, on the main thread.
 * `receivers` is also the lock (TransitionViewActivity unregisters under it).
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    public final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receivers = new HashMap<>();
    /**
     * Maps an action name to its entries. One ReceiverEntry per registration is shared by all
     * actions of its filter.
     */
    public final HashMap<String, ArrayList<ReceiverEntry>> actions = new HashMap<>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocalBroadcaster(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            // The application context is stored. Every later call returns this same instance,
            // whatever context it passes.
            instance = new LocalBroadcaster(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            ArrayList<IntentFilter> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>();
                receivers.put(receiver, filters);
            }
            filters.add(filter);
            ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            // A filter with no actions is recorded in receivers but indexed under nothing, so no
            // broadcast reaches it.
            for (int i = 0; i < filter.countActions(); i++) {
                ArrayList<ReceiverEntry> entries = actions.get(filter.getAction(i));
                if (entries == null) {
                    entries = new ArrayList<>();
                    actions.put(filter.getAction(i), entries);
                }
                entries.add(entry);
            }
        }
    }

    /** Returns whether any receiver matched; delivery is posted, so the sender may finish first. */
    public boolean sendBroadcast(Intent intent) {
        ArrayList<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (receivers) {
            ArrayList<ReceiverEntry> entries = actions.get(intent.getAction());
            if (entries != null) {
                for (ReceiverEntry entry : entries) {
                    // IntentFilter.match returns a negative code on a miss. A receiver registered
                    // with two filters that both match is added twice and gets two deliveries.
                    if (entry.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(
                            context.getContentResolver()), intent.getScheme(), intent.getData(),
                            intent.getCategories(), "LocalBroadcaster") >= 0) {
                        matched.add(entry.receiver);
                    }
                }
            }
        }
        // Posting happens after the lock is released. Each onReceive runs later on the main
        // thread, and every receiver gets the same Intent object.
        for (BroadcastReceiver receiver : matched) {
            handler.post(() -> receiver.onReceive(context, intent));
        }
        return !matched.isEmpty();
    }
}
