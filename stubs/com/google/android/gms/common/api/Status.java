// Stand-in for Play services' call status (outside code): a status code and an optional message.
package com.google.android.gms.common.api;

import unnamed.Result;

public class Status implements Result {
    /** The success status. */
    public static final Status a = new Status(0, null);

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
}
