package unnamed;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * A list that cannot be changed after it is built; RegularImmutableList holds an array and
 * SingletonImmutableList one element.
 */
public abstract class ImmutableList extends AbstractList {

    /** Copies the elements into target from offset on; returns the index after the last one. */
    int copyInto(Object[] target, int offset) {
        // target needs room for size() elements from offset, or an ArrayIndexOutOfBoundsException
        // is thrown.
        for (int i = 0; i < size(); i++) {
            target[offset + i] = get(i);
        }
        return offset + size();
    }

    public UnmodifiableListIterator listIteratorAt(int index) {
        // index must lie in 0..size(); the iterator walks a toArray() copy.
        return Iterators.forArray(toArray(), 0, size(), index);
    }

    /**
     * from is inclusive and to exclusive; the slice is a copy, not a view.
     */
    public ImmutableList slice(int from, int to) {
        return new RegularImmutableList(Arrays.copyOfRange(toArray(), from, to));
    }

    public UnmodifiableIterator unmodifiableIterator() {
        return listIteratorAt(0);
    }
}
