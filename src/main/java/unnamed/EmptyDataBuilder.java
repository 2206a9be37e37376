/*
 * A DataBuilder that keeps its column names but refuses every row, so build always yields a holder
 * with no rows; keyColumn is accepted and replaced by null.
 */
package unnamed;

import android.content.ContentValues;

import java.util.HashMap;

public final class EmptyDataBuilder extends DataBuilder {

	public EmptyDataBuilder(String[] columns, String keyColumn) {
        super(columns, null, (byte) 0);
    }

    @Override
    public final DataBuilder addValues(ContentValues contentValues) {
    	throw new UnsupportedOperationException("Cannot add data to empty builder");
    }

    @Override
    public final DataBuilder addRow(HashMap row) {
    	throw new UnsupportedOperationException("Cannot add data to empty builder");
    }
}
