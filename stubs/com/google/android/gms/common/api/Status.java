// Stand-in for Play services' call status (outside code): a status code and an optional message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ApiResult;

/**
 * Unlike Play services' Status, this stub holds no resolution PendingIntent and does not override
 * equals, so two equal statuses still compare unequal.
 */
public class Status implements ApiResult, Parcelable {
    /** The success status. */
    public static final Status a = new Status(0, null);

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getStatusCode() {
        return code;
    }

    /** Same as isSuccess. */
    public boolean b() {
        return isSuccess();
    }

    public boolean isSuccess() {
        return code <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", message=" + message + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
    }
}
