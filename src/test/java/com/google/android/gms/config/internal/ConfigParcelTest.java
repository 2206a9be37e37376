/*
 * Round-trips the config service's fetch request and response through Parcels. It also reads
 * custom variables and package config tables out of DataHolders built by holderOf, wrapped in
 * ParcelableDataBuffer with the matching CREATOR. The holders stay in memory, and only their rows
 * are marshalled bytes.
 */
package com.google.android.gms.config.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DataBufferIterator;
import unnamed.ParcelableDataBuffer;

@RunWith(RobolectricTestRunner.class)
public class ConfigParcelTest {
    private static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** A holder of one "data" column with each row a parcelled value, as ParcelableDataBuffer reads it. */
    private static DataHolder holderOf(Parcelable... rows) {
        CursorWindow window = new CursorWindow("rows");
        // One column per row, the single data column named by ParcelableDataBuffer.COLUMNS below.
        window.setNumColumns(1);
        for (int i = 0; i < rows.length; i++) {
            Parcel parcel = Parcel.obtain();
            rows[i].writeToParcel(parcel, 0);
            // Each row must be allocated before putBlob writes into it; row i holds the marshalled
            // bytes of the i-th argument.
            window.allocRow();
            window.putBlob(parcel.marshall(), i, 0);
        }
        DataHolder holder = new DataHolder(1, ParcelableDataBuffer.COLUMNS, new CursorWindow[] {window}, 0, null);
        holder.a();
        return holder;
    }

    // A DataHolder's CursorWindows can't be written to Robolectric's Parcel (native windows), so
    // the holders below stay in memory while their rows go through parcels.
    @Test
    public void fetchRequestKeepsItsFieldsAndVariables() {
        // Namespace "configns:p4", fetch time 21600 and language tag "en-US" go in; List.of("e1")
        // must come back equal as the experiment ids.
        FetchConfigIpcRequest sent = new FetchConfigIpcRequest(1, "configns:p4", 21600L, null, "app", "iid", "en-US", List.of("e1"));
        FetchConfigIpcRequest read = (FetchConfigIpcRequest) roundTrip(sent, FetchConfigIpcRequest.CREATOR);
        assertEquals("configns:p4", read.namespace);
        assertEquals(21600L, read.fetchTime);
        assertEquals("en-US", read.languageTag);
        assertEquals(List.of("e1"), read.experimentIds);
        // A request built without experiment ids reads back with null for them, not an empty list.
        assertNull(((FetchConfigIpcRequest) roundTrip(new FetchConfigIpcRequest("ns", 0, null, null, null, null), FetchConfigIpcRequest.CREATOR)).experimentIds);
        // Row 0 of a one-row holder is unmarshalled through CustomVariable.CREATOR.
        CustomVariable variable = (CustomVariable) new ParcelableDataBuffer(holderOf(new CustomVariable("k", "v")), CustomVariable.CREATOR).getParcelable(0);
        assertEquals("v", variable.value);
    }

    @Test
    public void fetchResponseCarriesConfigTables() {
        FetchConfigIpcResponse read = (FetchConfigIpcResponse) roundTrip(new FetchConfigIpcResponse(1, 0, null, 99L), FetchConfigIpcResponse.CREATOR);
        assertEquals(99L, read.lastFetchTime);
        Bundle values = new Bundle();
        values.putString("thermal_warning_enabled", "true");
        DataHolder holder = holderOf(new PackageConfigTable(1, values), new PackageConfigTable(1, new Bundle()));
        // The iterator walks the rows in order: first the table with one key, then the empty one,
        // then hasNext is false.
        Iterator tables = new DataBufferIterator(new ParcelableDataBuffer(holder, PackageConfigTable.CREATOR));
        assertEquals("true", ((PackageConfigTable) tables.next()).configBundle.getString("thermal_warning_enabled"));
        assertEquals(0, ((PackageConfigTable) tables.next()).configBundle.size());
        assertEquals(false, tables.hasNext());
    }
}
