// Stand-in for Google Play services' PendingResult: a result that is ready at once here (there is no server to
// wait for), so the callback always comes within the timeout, on the main thread as Play services delivers it.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
