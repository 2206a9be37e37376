package unnamed;

/** Keeps released objects for reuse, at most as many as the size it was made with. */
final class ObjectPool {
    private final Object[] pool;
    /**
     * Number of filled slots, from 0 to pool.length.
     */
    private int count;

    ObjectPool(int maxSize) {
        pool = new Object[maxSize];
    }

    /** Keeps the object unless the pool is full. */
    void release(Object object) {
        // A full pool drops the object. A pool made with size 0 never keeps anything.
        if (count < pool.length) {
            pool[count++] = object;
        }
    }
}
