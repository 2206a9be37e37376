package unnamed;

/**
 * Helpers for checking and sharing arrays.
 */
public final class ArrayChecks {

    static final Object[] EMPTY_ARRAY = new Object[0];

    /** Throws if one of the first {@code count} elements is null, otherwise returns the array. */
    static Object[] checkElementsNotNull(Object[] array, int count) {
        // Only indexes below count are checked, so nulls at index count or later pass.
        int i2 = 0;
        while (true) {
            if (i2 >= count) {
                break;
            }
            if (array[i2] == null) {
                // The message gives only the failing index, e.g. "at index 3".
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i2).toString());
            }
            i2++;
        }
        return array;
    }
}
