/*
 * Pairs the filter a receiver was registered with and the receiver itself, both fixed at
 * construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/** One registration of a receiver with LocalBroadcaster. */
public final class ReceiverEntry {
    final IntentFilter filter;
    public final BroadcastReceiver receiver;

    ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
