// Stand-in for Play services' connection outcome (outside code): an error code, 0 for success.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionResult implements Parcelable {
    public static final int SUCCESS = 0;
    /** Play services is not installed on the device. */
    public static final int SERVICE_MISSING = 1;
    /** The API is not available on this device. */
    public static final int API_UNAVAILABLE = 16;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ConnectionResult createFromParcel(Parcel in) {
            return new ConnectionResult(in.readInt());
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    /** Results are equal when their codes are (ResolveAccountResponse compares them). */
    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionResult && ((ConnectionResult) other).errorCode == errorCode;
    }

    @Override
    public int hashCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the code is parcelled; Play services' ConnectionResult also carries a resolution intent
     * and message.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(errorCode);
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
