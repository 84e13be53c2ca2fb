// Stand-in for Google Analytics' GoogleAnalytics: one per app; it makes trackers that share the client id, made
// once per install and kept in the app's preferences.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context appContext;

    private GoogleAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new GoogleAnalytics(appContext);
        }
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        SharedPreferences prefs = appContext.getSharedPreferences("google_analytics", Context.MODE_PRIVATE);
        String clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", clientId).apply();
        }
        return new Tracker(trackingId, clientId);
    }
}
