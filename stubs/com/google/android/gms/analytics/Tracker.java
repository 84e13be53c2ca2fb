// Stand-in for Google Analytics' Tracker: the hit parameters it sends, "&tid" (tracking id) and "&cid" (client id).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId, String clientId) {
        params.put("&tid", trackingId);
        params.put("&cid", clientId);
    }

    public String get(String key) {
        return params.get(key);
    }
}
