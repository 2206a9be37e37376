package unnamed;

/**
 * An entry that is recycled via an object pool.
 */
final class PooledEntry {
    /**
     * The pool holds at most 20 entries.
     */
    static ObjectPool POOL = new ObjectPool(20);

    private PooledEntry() {
    }

    EntryNode head;
    EntryNode tail;
    int id;

    /**
     * Fields are cleared before release so a pooled entry holds no references.
     */
    static void recycle(PooledEntry pooledEntry) {
        pooledEntry.id = 0;
        pooledEntry.head = null;
        pooledEntry.tail = null;
        POOL.release(pooledEntry);
    }
}
