/*
 * Presents a fixed array as an immutable list, reading elements straight from it; the array is
 * stored as passed in, with no copy made here.
 */
package unnamed;

import java.util.ListIterator;

public final class RegularImmutableList extends ImmutableList {

    public static final ImmutableList EMPTY = new RegularImmutableList(ArrayChecks.EMPTY_ARRAY);

    private final transient Object[] array;

    public RegularImmutableList(Object[] array) {
        this.array = array;
    }

    @Override
    final int copyInto(Object[] target, int i) {
        // Copies every element into target starting at i and returns the next free index: length 3
        // at i = 2 returns 5.
        System.arraycopy(this.array, 0, target, i, this.array.length);
        return i + this.array.length;
    }

    @Override
    public final UnmodifiableListIterator listIteratorAt(int i) {
        return Iterators.forArray(this.array, 0, this.array.length, i);
    }

    @Override
    public final Object get(int i) {
        return this.array[i];
    }

    @Override
    public final ListIterator listIterator(int i) {
        return listIteratorAt(i);
    }

    @Override
    public final int size() {
        return this.array.length;
    }
}
