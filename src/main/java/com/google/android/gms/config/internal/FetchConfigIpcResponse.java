/*
 * Pairs an int status code and a DataHolder with a last fetch time and a version code, and writes
 * them to a Parcel as fields 1 to 4. No field can be reassigned after construction.
 */
package com.google.android.gms.config.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import unnamed.ApiUtils;
import unnamed.FetchConfigIpcResponseCreator;

public class FetchConfigIpcResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator CREATOR = new FetchConfigIpcResponseCreator();
    final int versionCode;
    public final int statusCode;
    public final DataHolder dataHolder;
    public final long lastFetchTime;

    public FetchConfigIpcResponse(int versionCode, int statusCode, DataHolder dataHolder, long lastFetchTime) {

        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.dataHolder = dataHolder;
        this.lastFetchTime = lastFetchTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);
        ApiUtils.writeInt(dest, 2, this.statusCode);
        // Field 3 holds the DataHolder as a nested parcelable, between the int status in field 2
        // and the long time in field 4.
        ApiUtils.writeParcelable(dest, 3, this.dataHolder, flags, false);
        ApiUtils.writeLong(dest, 4, this.lastFetchTime);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
