/*
 * Immutable list of exactly one element, which the constructor passes through
 * DimenResources.checkNotNull; size, get and iteration are all answered from that single stored
 * value.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SingletonImmutableList extends ImmutableList {

    private transient Object element;

    public SingletonImmutableList(Object element) {
        this.element = DimenResources.checkNotNull(element);
    }

    @Override
    public final ImmutableList slice(int i, int i2) {
        DimenResources.checkPositionIndexes(i, i2, 1);
        // After the bounds check, equal bounds give the shared EMPTY list, and any other accepted
        // range returns this list itself.
        return i == i2 ? RegularImmutableList.EMPTY : this;
    }

    @Override
    public final UnmodifiableIterator unmodifiableIterator() {
        return Iterators.singletonIterator(this.element);
    }

    @Override
    public final Object get(int i) {
        DimenResources.checkElementIndex(i, 1);
        return this.element;
    }

    @Override
    public final Iterator iterator() {
        return Iterators.singletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final List subList(int i, int i2) {
        return slice(i, i2);
    }

    @Override
    public final String toString() {
        // Builds "[" + element + "]", sizing the builder two characters over the text: element "a"
        // gives "[a]".
        String valueOf = String.valueOf(this.element.toString());
        return new StringBuilder(String.valueOf(valueOf).length() + 2).append("[").append(valueOf).append("]").toString();
    }
}
