package unnamed;

/**
 * A list whose removals only mark the slot with {@link #REMOVED} and set {@link #modified}, so
 * the slots can be compacted later.
 */
final class RemovableList {
    static final Object REMOVED = new Object();

    Object[] items = new Object[0];
    boolean modified;

    int size() {
        // Counts slots marked REMOVED as well.
        return items.length;
    }

    Object get(int index) {
        return items[index];
    }
}
