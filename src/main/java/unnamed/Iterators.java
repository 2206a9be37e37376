/*
 * Static factories for read-only iterators. One walks a window of an array in both directions; the
 * other yields a single element once.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Read-only iterators over arrays and single elements. */
public final class Iterators {
    /**
     * No instances; all members are static.
     */
    private Iterators() {
    }

    /** Iterates array[offset] .. array[offset + length - 1], starting before position index. */
    public static UnmodifiableListIterator forArray(final Object[] array, final int offset,
            final int length, final int index) {
        return new UnmodifiableListIterator() {
            // position counts from the window's start, not the array's. With offset 2, length 3
            // and index 1, next returns array[3], then array[4], and hasNext is false once
            // position reaches 3.
            private int position = index;

            @Override
            public boolean hasNext() {
                return position < length;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return array[offset + position++];
            }

            @Override
            public boolean hasPrevious() {
                return position > 0;
            }

            @Override
            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // The decrement comes first, so previous returns the element that the last next
                // returned.
                return array[offset + --position];
            }

            @Override
            public int nextIndex() {
                return position;
            }

            @Override
            public int previousIndex() {
                return position - 1;
            }
        };
    }

    /** Iterates the one element once. */
    public static UnmodifiableIterator singletonIterator(final Object element) {
        return new UnmodifiableIterator() {
            // Starts false. The first next sets it, and any later next throws
            // NoSuchElementException.
            private boolean done;

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public Object next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                done = true;
                return element;
            }
        };
    }
}
