/*
 * Turns the push-amp sync response into a SyncResult holding a list of string maps, one per
 * message. parseSyncResponse validates the response, reads the top-level on_app_open flag and
 * iterates messagesInfo. For each message, parsePayload flattens its data object and adds two
 * fixed keys, the push source and the app-open flag. A message without data or with unparsable
 * data is dropped on its own, while a failure at the top level yields an unsuccessful result.
 */
package com.moengage.pushamp.internal.sync.api;

import com.moengage.core.logger.Logger;
import com.moengage.core.internal.rest.NetworkResponse;
import com.moengage.core.internal.utils.ResponseValidator;
import com.moengage.pushamp.internal.sync.request.SyncResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse/deserialize network response to objects
 */

class ResponseParser {

    private static String messagesInfoKey = "messagesInfo";
    private static String onAppOpenKey = "on_app_open";
    private static String dataKey = "data";

    SyncResult parseSyncResponse(NetworkResponse response) {
        try {
            if (!ResponseValidator.isSuccessful(response)) {
                Logger.debug("PushAmp_3.0.02_ResponseParser parseSyncResponse() : Sync Failed.");
                return new SyncResult(false);
            }

            // A successful response with no body counts as a successful sync with no payload list.
            if (response.responseBody == null) {
                Logger.debug("PushAmp_3.0.02_ResponseParser parseSyncResponse() :  No response campaigns to show.");
                return new SyncResult(true);
            } else {
                JSONObject json = new JSONObject(response.responseBody);

                // A missing flag defaults to false; the same value is stamped on every message of
                // this response.
                final boolean onAppOpen = json.optBoolean(onAppOpenKey, false);

                // A body without messagesInfo still counts as a successful sync.
                if (!json.has(messagesInfoKey)) {
                    return new SyncResult(true);
                }

                //get campaigns from response
                JSONArray messages = json.getJSONArray(messagesInfoKey);
                final List<Map<String, String>> payloads = new ArrayList<>();

                for (int i = 0; i < messages.length(); i++) {
                    // Null payloads are skipped, so for example three messages where one lacks
                    // data produce a list of two.
                    final Map<String, String> payload = parsePayload(messages.getJSONObject(i), onAppOpen);
                    if (payload != null) {
                        payloads.add(payload);
                    }
                }

                return new SyncResult(true, payloads);
            }
        } catch (Exception e) {
            Logger.error("PushAmp_3.0.02_ResponseParser parseSyncResponse() : Exception ", e);
        }

        return new SyncResult(false);
    }

    private Map<String, String> parsePayload(JSONObject message, boolean onAppOpen) {
        try {
            // A message without a data object is dropped rather than failing the whole response.
            if (!message.has(dataKey)) return null;

            final Map<String, String> payload =
                    jsonToMap(message.getJSONObject(dataKey));

            if (payload == null) return null;

            addPushSource(payload);
            addAppOpenFlag(payload, onAppOpen);

            return payload;
        } catch (JSONException e) {
            Logger.error("PushAmp_3.0.02_ResponseParser jsonPayloadToMap() : Exception ", e);
        }
        return null;
    }

    /**
     * Converts network response expected to have only key-value pairing at top object.
     * to a map
     *
     * @param json the response object
     * @return the response as key-value pairs
     */
    private Map<String, String> jsonToMap(JSONObject json) throws JSONException {
        // Only top-level keys are copied, and each value is read with getString, so the map holds
        // only strings.
        final Map<String, String> map = new HashMap<>(json.length());
        final Iterator<String> iterator = json.keys();

        while (iterator.hasNext()) {
            final String key = iterator.next();
            map.put(key, json.getString(key));
        }
        return map;
    }

    private void addPushSource(Map<String, String> payload) {
        // Tags every parsed payload under moe_push_source as coming from the remote inbox sync.
        payload.put("moe_push_source", "remote_inbox");
    }

    private void addAppOpenFlag(Map<String, String> payload, boolean onAppOpen) {
        // Stored under from_appOpen as the string "true" or "false".
        payload.put("from_appOpen", Boolean.toString(onAppOpen));
    }
}
