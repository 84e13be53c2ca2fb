// Stand-in for the brimelio analytics SDK's client. It has no analytics server to send to: it keeps the
// messages it is given, in order, and logs them.
package com.brimelio.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
    private static Analytics singleton;

    /** Each message: type ("track" or "identify"), its name or user id, and its properties. */
    public final List<Object[]> messages = new ArrayList<>();

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public void track(String event, Properties properties) {
        enqueue("track", event, properties);
    }

    public void identify(String userId, ValueMap traits) {
        enqueue("identify", userId, traits);
    }

    private synchronized void enqueue(String type, String name, ValueMap values) {
        messages.add(new Object[]{type, name, values});
        Log.d("Analytics", type + " " + name + " " + values);
    }
}
