package unnamed;

import android.content.ContentValues;
import android.database.CursorWindow;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataBuilder {
    /*
     * An array of the names of the columns in the returned data.
     */
    public final String[] columns;
    /*
     * List of rows of returned data.
     */
    public final ArrayList rows;
    /*
     * Name of the column whose values must be unique among the rows.
     */
    private final String keyColumn;
    /*
     * Mapping of key values to row indexes, used to quickly see if a value already exists for the 
     * specified key value.
     */
    private final HashMap keyIndex;

    /**
     * Constructs an instance of this class with the given {@code columns}. A row whose
     * {@code keyColumn} value is already present replaces the earlier row.
     * 
     * @param columns
     *            the columns definition
     * 
     * @param keyColumn
     *            the name of the column which data must be unique, possibly {@code null}
     */
    private DataBuilder(String[] columns, String keyColumn) {
        // Columns must be non-null; rows and keyIndex start empty.
        this.columns = (String[]) ApiUtils.checkNotNull(columns);
        this.rows = new ArrayList();
        this.keyColumn = keyColumn;
        this.keyIndex = new HashMap();
    }

    /**
     * The flag argument is ignored; this only forwards to the private constructor.
     */
    public DataBuilder(String[] columns, String keyColumn, byte flag) {
        this(columns, keyColumn);
    }

    /**
     * Adds a row of {@code ContentValues} to this {@code DataBuilder}, replacing any row with
     * the same key value.
     *
     * @param contentValues
     *            the list of values
     * @return the {@code DataBuilder} instance containing the newly added row.
     */
    public DataBuilder addValues(ContentValues contentValues) {
    	ApiUtils.checkNotNullArgument(contentValues);
        HashMap row = new HashMap(contentValues.size());
        // Each entry is copied into a fresh map, so later changes to the ContentValues do not
        // touch the stored row.
        for (Map.Entry<String,Object> entry : contentValues.valueSet()) {
            row.put(entry.getKey(), entry.getValue());
        }
        return addRow(row);
    }

    /**
     * Adds a row of data to this {@code DataBuilder}, replacing any row with the same key value.
     *
     * @param row the map representing the row of data
     * @return the {@code DataBuilder} instance containing the newly added row.
     */
    public DataBuilder addRow(HashMap row) {
    	ApiUtils.checkNotNullArgument(row);
        int existingRow = -1;
        // With a null key column, or a row lacking a key value, the row is always appended and
        // duplicates are kept.
        if (this.keyColumn != null) {
            Object keyValue = row.get(this.keyColumn);
            if (keyValue != null) {
            	Integer existing = (Integer) this.keyIndex.get(keyValue);
                if (existing == null) {
                    // The index is recorded before the add below, so it equals the position the
                    // new row will take.
                    this.keyIndex.put(keyValue, Integer.valueOf(this.rows.size()));
                } else {
                    existingRow = existing.intValue();
                }
            }
        }
        if (existingRow == -1) {
            this.rows.add(row);
        } else {
            // Remove and re-insert at the same index keeps the row order and leaves every stored
            // index in keyIndex valid.
            this.rows.remove(existingRow);
            this.rows.add(existingRow, row);
        }
        return this;
    }

    /**
     * The rows in one CursorWindow, each value in its column: byte arrays as blobs, others as
     * text, absent ones as null.
     */
    public DataHolder build(int statusCode) {
        CursorWindow window = new CursorWindow("DataBuilder");
        window.setNumColumns(this.columns.length);
        for (int row = 0; row < this.rows.size(); row++) {
            window.allocRow();
            HashMap values = (HashMap) this.rows.get(row);
            for (int column = 0; column < this.columns.length; column++) {
                Object value = values.get(this.columns[column]);
                if (value instanceof byte[]) {
                    window.putBlob((byte[]) value, row, column);
                } else if (value != null) {
                    window.putString(value.toString(), row, column);
                } else {
                    window.putNull(row, column);
                }
            }
        }
        DataHolder holder = new DataHolder(1, this.columns, new CursorWindow[] { window }, statusCode, null);
        holder.a();
        return holder;
    }
}
