package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Implementation of an iterator over some {@link AbstractDataBuffer}.
 */
public final class DataBufferIterator implements Iterator {
    /**
     * The data over which this iterator operates.
     */
    private AbstractDataBuffer buffer;

    @Override
    public Object next() {
        if (!hasNext()) {
        	// The message reports the last position returned, for example 4 after five elements
        	// were read.
        	int position = this.position;
            throw new NoSuchElementException(new StringBuilder(46).append("Cannot advance the iterator beyond ").append(position).toString());
        }
        AbstractDataBuffer buffer = this.buffer;
        // The position is advanced before reading, so the first call reads index 0 from the
        // starting value of -1.
        int i = this.position + 1;
        this.position = i;
        return buffer.getParcelable(i);
    }

    /**
     * The zero-based index of the element at which this iterator points.
     */
    private int position;

    /**
     * Constructs an instance of this class over the given data.
     * 
     * @param buffer
     *            the data over which create an iterator
     */
    public DataBufferIterator(AbstractDataBuffer buffer) {
        this.buffer = (AbstractDataBuffer) ApiUtils.checkNotNull(buffer);
        // Starts one before the first element so that hasNext reports true on a non-empty buffer.
        this.position = -1;
    }

    @Override
    public boolean hasNext() {
        int nextPosition = this.position + 1;
        int count = this.buffer.getCount();
        // The count is read on every call, so it follows the buffer's current size rather than one
        // taken at construction.
        return nextPosition < count;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
    }
}
