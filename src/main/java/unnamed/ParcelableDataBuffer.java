package unnamed;

import android.content.ContentValues;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/* Implementation of {@link AbstractDataBuffer} that retrieves {@link Parcelable} objects stored
 * in a {@link DataHolder}.
 * */
public final class ParcelableDataBuffer extends AbstractDataBuffer {

    /*
     * The single column of a {@link DataHolder} that stores serialized parcelable objects.
     */
    public static final String[] COLUMNS = new String[] { "data" };
    private final Parcelable.Creator creator;

    /**
     * Constructs an instance of this class over the given {@code holder}, {@code creator} pair.
     *
     * @param holder
     *            the {@code DataHolder} associated with the data to read
     * @param creator
     *            the parcelable creator
     */
    public ParcelableDataBuffer(DataHolder holder, Parcelable.Creator creator) {
        super(holder);
        this.creator = creator;
    }

    /**
     *  Serializes a {@link Parcelable} object into a {@link DataBuilder} over
     * {@code ParcelableDataBuffer} schema.
     *
     * @param builder
     *            the {@code DataBuilder} over which put values
     * @param value
     *            the object to serialize
     */
    public static void putParcelable(DataBuilder builder, SafeParcelable value) {
        // The parcel comes from a shared pool and is recycled only after marshall has copied its
        // bytes.
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        ContentValues row = new ContentValues();
        // The row is stored under the single data column, matching COLUMNS, which getParcelable
        // reads back.
        row.put("data", parcel.marshall());
        builder.addValues(row);
        parcel.recycle();
    }

    @Override
    public Object getParcelable(int row) {
    	DataHolder holder = this.holder;
        DataHolder dataHolder = this.holder;
        // The row must lie in 0 to the holder's total row count minus one, otherwise checkArgument
        // rejects it.
        boolean inRange = row >= 0 && row < dataHolder.h;
        ApiUtils.checkArgument(inRange);
        // Index of the cursor window holding the row; stays at the window count if none matched.
        int windowIndex = dataHolder.g.length;
        for(int i = 0; i < dataHolder.g.length; i++) {
            // Windows are scanned by starting row; the first start greater than row means the row
            // lies in the previous window.
            if (row < dataHolder.g[i]) {
                windowIndex = i - 1;
                break;
            }
        }
        // No start exceeded the row, so it lies in the last window.
        if (windowIndex == dataHolder.g.length) {
            windowIndex--;
        }
        // The holder must carry a column map that includes data, and it must still be open.
        if (holder.c == null || !holder.c.containsKey("data")) {
            String column = String.valueOf("data");
            throw new IllegalArgumentException(column.length() != 0 ? "No such column: ".concat(column) : new String("No such column: "));
        } else if (holder.b()) {
            throw new IllegalArgumentException("Buffer is closed.");
        } else if (row >= 0 && row < holder.h) {
            byte[] blob = holder.d[windowIndex].getBlob(row, (int) holder.c.getInt("data"));
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(blob, 0, blob.length);
            // Unmarshalling leaves the read position at the end, so it is reset to zero before the
            // creator reads.
            parcel.setDataPosition(0);
            SafeParcelable safeParcelable = (SafeParcelable) this.creator.createFromParcel(parcel);
            parcel.recycle();
            return safeParcelable;
        } else {
            throw new CursorIndexOutOfBoundsException(row, holder.h);
        }
    }
}
