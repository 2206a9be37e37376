// Stand-in for Play services' DataHolder (outside code): named columns over rows held in
// CursorWindows, parcelled as SafeParcel fields that unnamed.DataHolderCreator reads.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ApiUtils;
import unnamed.DataHolderCreator;

public final class DataHolder extends AbstractSafeParcelable {
    public static final DataHolderCreator CREATOR = new DataHolderCreator();
    final int version;
    final String[] columns;
    final int status;
    final Bundle metadata;
    /** Column name to column index, built by a(). */
    public Bundle c;
    public final CursorWindow[] d;
    /** First row of each window, built by a(). */
    public int[] g;
    /** Row count over all windows, built by a(). */
    public int h;
    private boolean closed;

    public DataHolder(int version, String[] columns, CursorWindow[] windows, int status, Bundle metadata) {
        this.version = version;
        this.columns = columns;
        this.d = windows;
        this.status = status;
        this.metadata = metadata;
    }

    /** Indexes the columns and numbers the rows across the windows. */
    public void a() {
        c = new Bundle();
        for (int i = 0; i < columns.length; i++) {
            c.putInt(columns[i], i);
        }
        g = new int[d.length];
        h = 0;
        for (int i = 0; i < d.length; i++) {
            g[i] = h;
            d[i].setStartPosition(h);
            h += d[i].getNumRows();
        }
    }

    /** Whether the holder gave up its windows. */
    public boolean b() {
        return closed;
    }

    /**
     * Sets only the closed flag for a return value; Play services' DataHolder also closes its
     * windows then.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);
        ApiUtils.writeStringArray(dest, 1, columns, false);
        ApiUtils.writeParcelableArray(dest, 2, d, flags, false);
        ApiUtils.writeInt(dest, 3, status);
        ApiUtils.writeBundle(dest, 4, metadata, false);
        ApiUtils.writeInt(dest, 1000, version);
        ApiUtils.finishObjectHeader(dest, objectHeader);
        // A return value is handed over whole: the windows now belong to the reader.
        closed |= (flags & PARCELABLE_WRITE_RETURN_VALUE) != 0;
    }
}
