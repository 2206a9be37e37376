package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * Rows of a DataHolder read as objects; a null holder is an empty buffer.
 */
public abstract class AbstractDataBuffer {
    protected final DataHolder holder;

    protected AbstractDataBuffer(DataHolder holder) {
        this.holder = holder;
    }

    /**
     * A null holder reports zero rows and is never dereferenced.
     */
    public int getCount() {
        return holder == null ? 0 : holder.h;
    }

    public abstract Object getParcelable(int row);
}
