/*
 * Packs a namespace, a fetch time, a DataHolder, an app id, an instance id, a language tag and an
 * optional list of experiment ids, and writes them to a Parcel as fields 1 to 8. The six-argument
 * constructor uses version code 1 and leaves the experiment id list null.
 */
package com.google.android.gms.config.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import unnamed.ApiUtils;
import unnamed.FetchConfigIpcRequestCreator;

public class FetchConfigIpcRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new FetchConfigIpcRequestCreator();
    public final int versionCode;
    final String namespace;
    final long fetchTime;
    final DataHolder dataHolder;
    final String appId;
    final String instanceId;
    final String languageTag;
    /**
     * A raw List that is handed to writeStringList, so its elements must be strings.
     */
    final List experimentIds;

    public FetchConfigIpcRequest(int versionCode, String namespace, long fetchTime, DataHolder dataHolder, String appId, String instanceId, String languageTag, List experimentIds) {

        this.versionCode = versionCode;
        this.namespace = namespace;
        this.fetchTime = fetchTime;
        this.dataHolder = dataHolder;
        this.appId = appId;
        this.instanceId = instanceId;
        this.languageTag = languageTag;
        this.experimentIds = experimentIds;
    }

    public FetchConfigIpcRequest(String namespace, long fetchTime, DataHolder dataHolder, String appId, String instanceId, String languageTag) {
        // Version code 1 and no experiment ids, so field 8 is written from a null list.
        this(1, namespace, fetchTime, dataHolder, appId, instanceId, languageTag, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectHeader = ApiUtils.beginObjectHeader(dest);

        ApiUtils.writeInt(dest, 1, this.versionCode);
        ApiUtils.writeString(dest, 2, this.namespace, false);
        ApiUtils.writeLong(dest, 3, this.fetchTime);
        // The DataHolder is written as a nested parcelable with the same flags this method
        // received.
        ApiUtils.writeParcelable(dest, 4, this.dataHolder, flags, false);
        ApiUtils.writeString(dest, 5, this.appId, false);
        ApiUtils.writeString(dest, 6, this.instanceId, false);
        ApiUtils.writeString(dest, 7, this.languageTag, false);
        ApiUtils.writeStringList(dest, 8, this.experimentIds, false);

        ApiUtils.finishObjectHeader(dest, objectHeader);
    }
}
