// Stand-in for Play services' log event parcel (outside code): the logging context and the event,
// parcelled as SafeParcel fields that unnamed.LogEventParcelableCreator reads.
package com.google.android.gms.clearcut;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.playlog.internal.PlayLoggerContext;

import unnamed.ApiUtils;
import unnamed.ClientLogEvent;
import unnamed.ConnectionOwner;
import unnamed.LogEventParcelableCreator;

public class LogEventParcelable implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LogEventParcelableCreator();

    final int versionCode;
    public final PlayLoggerContext playLoggerContext;
    /** The serialized event, set when it is sent. */
    public byte[] c;
    /** The event; only the sender has it, a received parcel carries c. */
    public final ClientLogEvent i;
    public final ConnectionOwner j;
    public final ConnectionOwner k;
    public final int[] experimentIds;
    public final String[] experimentNames;
    public final int[] experimentIds2;
    public final byte[][] experimentTokens;
    public final boolean addPhenotypeExperimentTokens;

    public LogEventParcelable(PlayLoggerContext playLoggerContext, ClientLogEvent event, ConnectionOwner extensionProducer,
            ConnectionOwner clientVisualElementsProducer, int[] experimentIds, String[] experimentNames,
            int[] experimentIds2, byte[][] experimentTokens, boolean addPhenotypeExperimentTokens) {
        this.versionCode = 1;
        this.playLoggerContext = playLoggerContext;
        this.i = event;
        this.j = extensionProducer;
        this.k = clientVisualElementsProducer;
        this.experimentIds = experimentIds;
        this.experimentNames = experimentNames;
        this.experimentIds2 = experimentIds2;
        this.experimentTokens = experimentTokens;
        this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
    }

    public LogEventParcelable(int versionCode, PlayLoggerContext playLoggerContext, byte[] event, int[] experimentIds,
            String[] experimentNames, int[] experimentIds2, byte[][] experimentTokens,
            boolean addPhenotypeExperimentTokens) {
        this.versionCode = versionCode;
        this.playLoggerContext = playLoggerContext;
        this.c = event;
        this.i = null;
        this.j = null;
        this.k = null;
        this.experimentIds = experimentIds;
        this.experimentNames = experimentNames;
        this.experimentIds2 = experimentIds2;
        this.experimentTokens = experimentTokens;
        this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = ApiUtils.beginObjectHeader(dest);
        ApiUtils.writeInt(dest, 1, versionCode);
        ApiUtils.writeParcelable(dest, 2, playLoggerContext, flags, false);
        ApiUtils.writeByteArray(dest, 3, c, false);
        ApiUtils.writeIntArray(dest, 4, experimentIds, false);
        ApiUtils.writeStringArray(dest, 5, experimentNames, false);
        ApiUtils.writeIntArray(dest, 6, experimentIds2, false);
        ApiUtils.writeByteArrayArray(dest, 7, experimentTokens, false);
        ApiUtils.writeBoolean(dest, 8, addPhenotypeExperimentTokens);
        ApiUtils.finishObjectHeader(dest, header);
    }
}
