// Stand-in for Google Play services' Status: the outcome of an asynchronous call, a success or a failure code.
package com.google.android.gms.common.api;

public class Status {
    public static final int SUCCESS = 0;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }
}
