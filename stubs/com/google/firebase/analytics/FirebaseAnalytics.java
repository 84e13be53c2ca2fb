// Stand-in for Firebase Analytics' FirebaseAnalytics. It has no Firebase project to send to: it keeps the
// events it is given, in order, and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Each event: its name and its parameters. */
    public final List<Object[]> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Object[]{name, params});
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
