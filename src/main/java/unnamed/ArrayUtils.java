package unnamed;

import java.util.Arrays;

/**
 * Array comparison for messages, where a null repeated field equals an empty one.
 */
public final class ArrayUtils {
    /** Guards the lazy creation of shared empty message arrays. */
    public static final Object LOCK = new Object();

    private ArrayUtils() {}

    /**
     * A null array compares equal to an empty one, so an unset repeated field matches a cleared
     * one.
     */
    public static boolean arrayEquals(Object[] first, Object[] second) {
        return Arrays.equals(first == null ? new Object[0] : first, second == null ? new Object[0] : second);
    }

    public static boolean arrayEquals(int[] first, int[] second) {
        return Arrays.equals(first == null ? EmptyArrays.EMPTY_INTS : first, second == null ? EmptyArrays.EMPTY_INTS : second);
    }

    /**
     * Null and empty both hash to 0, to agree with arrayEquals; Arrays.hashCode gives 1 for an
     * empty array.
     */
    public static int arrayHashCode(Object[] array) {
        return array == null || array.length == 0 ? 0 : Arrays.hashCode(array);
    }

    public static int arrayHashCode(int[] array) {
        return array == null || array.length == 0 ? 0 : Arrays.hashCode(array);
    }
}
