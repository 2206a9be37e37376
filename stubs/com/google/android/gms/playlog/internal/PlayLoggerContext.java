// Stand-in for Play services' log context (outside code): who logs an event, sent with each event.
package com.google.android.gms.playlog.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayLoggerContext implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PlayLoggerContext createFromParcel(Parcel in) {
            return new PlayLoggerContext(in.readString(), in.readInt(), in.readInt(), in.readString(),
                    in.readString(), in.readString(), in.readInt() != 0, in.readInt());
        }

        @Override
        public PlayLoggerContext[] newArray(int size) {
            return new PlayLoggerContext[size];
        }
    };

    public final String packageName;
    public final int packageVersionCode;
    /** The log source. */
    public final int d;
    public final String uploadAccountName;
    public final String loggingId;
    /** The log source name. */
    public final String h;
    public final boolean logAndroidId;
    public final int clientVersion;

    public PlayLoggerContext(String packageName, int packageVersionCode, int logSource, String uploadAccountName,
            String loggingId, String logSourceName, boolean logAndroidId, int clientVersion) {
        this.packageName = packageName;
        this.packageVersionCode = packageVersionCode;
        this.d = logSource;
        this.uploadAccountName = uploadAccountName;
        this.loggingId = loggingId;
        this.h = logSourceName;
        this.logAndroidId = logAndroidId;
        this.clientVersion = clientVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written raw in a fixed order, with no version or field numbers, unlike Play
     * services' SafeParcelable form, so only a reader that takes them in this order, as CREATOR
     * does, can read these bytes.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeInt(packageVersionCode);
        out.writeInt(d);
        out.writeString(uploadAccountName);
        out.writeString(loggingId);
        out.writeString(h);
        out.writeInt(logAndroidId ? 1 : 0);
        out.writeInt(clientVersion);
    }
}
