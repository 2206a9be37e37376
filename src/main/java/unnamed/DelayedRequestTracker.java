/*
 * Tracks requests in two places: a RemovableList of pending requests and an IntegerKeyMap that
 * links each request to a pooled entry.
 */
package unnamed;

/**
 * Tracks requests together with their pooled entries.
 */
final class DelayedRequestTracker {
    final IntegerKeyMap requestMap = new IntegerKeyMap();
    final RemovableList pendingList = new RemovableList();

    /**
     * Removes a request from this tracker.
     */
    final void removeRequest(Request target) {
        // Scans from the end and marks only the first match it finds as REMOVED, setting the
        // modified flag instead of shifting the items.
        for (int i = pendingList.size() - 1; i >= 0; i--) {
            if (target == pendingList.get(i)) {
                RemovableList removableList = pendingList;
                if (removableList.items[i] != RemovableList.REMOVED) {
                    removableList.items[i] = RemovableList.REMOVED;
                    removableList.modified = true;
                }
                break;
            }
        }
        PooledEntry entry = (PooledEntry) requestMap.remove(target);
        if (entry != null) {
            // Once the entry has been taken out of the map, it is cleared and handed back to the
            // pool.
            PooledEntry.recycle(entry);
        }
    }
}
