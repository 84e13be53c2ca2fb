/*
 * Builds and sends the in-app HTTP requests: a POST for the live campaign meta list, a GET for a
 * test campaign by id, and a POST for a live campaign's payload. Each method starts from the core
 * base URI and request builder and adds the in-app path, plus the unique id, SDK version and OS as
 * query parameters. It then runs the request and turns the response into a NetworkResult through
 * NetworkResponseParser. Any exception along the way, from building the JSON to the network call,
 * is logged and becomes a null result, so callers must handle null.
 */
package com.moengage.inapp.internal.cache.network;

import android.net.Uri;

import com.moengage.core.logger.Logger;
import com.moengage.core.internal.rest.NetworkRequest;
import com.moengage.core.internal.rest.NetworkResponse;
import com.moengage.core.internal.rest.NetworkResponseParser;
import com.moengage.core.internal.rest.NetworkResult;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.core.internal.utils.JsonBuilder;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.inapp.internal.model.network.CampaignMetaRequest;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ApiManager helper class to fetch inApp meta and payload from internet.
 */

class ApiManager {

    NetworkResult fetchCampaignMeta(CampaignMetaRequest request) {
        try {
            // Android's Uri.Builder joins the path segments as given and percent-encodes the query
            // values, giving a path ending in v3/campaigns/inapp/live followed by unique_id,
            // sdk_ver and os.
            final Uri.Builder builder = CoreUtils.getBaseUriBuilder().appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live")
                    .appendQueryParameter("unique_id", request.uniqueId)
                    .appendQueryParameter("sdk_ver", request.sdkVersion)
                    .appendQueryParameter("os", request.os);

            JSONObject requestBody = new JSONObject();
            // The body carries only the built query params; a null request.queryParams ends in the
            // catch with a null result.
            requestBody.put("query_params", request.queryParams.build());

            // The app id goes to the core request builder rather than into the URL.
            NetworkRequest networkRequest = CoreUtils.getBaseRequestBuilder(builder.build(), NetworkRequest.Method.POST, request.appId);
            networkRequest.setBody(requestBody);

            NetworkResponse response = networkRequest.execute();

            NetworkResponseParser responseParser = new NetworkResponseParser(response);

            return responseParser.parse();
        } catch (Exception e) {
            Logger.error("InApp_5.0.02_ApiManager fetchCampaignMeta() : Exception: ", e);
        }
        return null;
    }

    NetworkResult fetchTestCampaign(CampaignPayloadRequest request) {
        try {
            // The campaign id is added with appendEncodedPath, so it goes into the URL without
            // further escaping; this GET sends no body.
            NetworkRequest networkRequest = CoreUtils.getBaseRequestBuilder(CoreUtils.getBaseUriBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("test")
                    .appendEncodedPath(request.campaignId)
                    .appendQueryParameter("sdk_ver", request.sdkVersion)
                    .appendQueryParameter("os", request.os)
                    .appendQueryParameter("unique_id", request.uniqueId)
                    .build(), NetworkRequest.Method.GET, request.appId);

            NetworkResponse response = networkRequest.execute();
            NetworkResponseParser responseParser = new NetworkResponseParser(response);
            return responseParser.parse();
        } catch (Exception e) {
            Logger.error("InApp_5.0.02_ApiManager fetchTestCampaign() : Exception ", e);
        }
        return null;
    }

    NetworkResult fetchCampaignPayload(CampaignPayloadRequest request) {
        try {
            Uri.Builder builder = CoreUtils.getBaseUriBuilder().appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live").appendEncodedPath(request.campaignId)
                    .appendQueryParameter("unique_id", request.uniqueId)
                    .appendQueryParameter("sdk_ver", request.sdkVersion)
                    .appendQueryParameter("os", request.os);

            JsonBuilder payload = new JsonBuilder();
            // The event block is sent only when the request carries a triggering event, with its
            // name, time and attributes.
            if (request.event != null) {
                JsonBuilder event = new JsonBuilder();
                event.put("name", request.event.name);
                event.put("time", request.event.time);
                event.put("attributes", request.event.attributes);
                payload.put("event", event.build());
            }
            payload.put("query_params", request.queryParams.build());

            // Screen name and contexts are both optional: when null or empty they are left out of
            // the body, not sent as empty values.
            if (!StringUtils.isNullOrEmpty(request.screenName)) {
                payload.put("screen_name", request.screenName);
            }

            // Each context string becomes one element of a JSON array, in the iteration order of
            // request.contexts.
            if (request.contexts != null && !request.contexts.isEmpty()) {
                JSONArray contexts = new JSONArray();
                for (String context : request.contexts) {
                    contexts.put(context);
                }
                payload.put("contexts", contexts);
            }

            NetworkRequest networkRequest = CoreUtils.getBaseRequestBuilder(builder.build(), NetworkRequest.Method.POST, request.appId);
            networkRequest.setBody(payload.build());
            NetworkResponse response = networkRequest.execute();

            NetworkResponseParser responseParser = new NetworkResponseParser(response);

            return responseParser.parse();
        } catch (Exception e) {
            Logger.error("InApp_5.0.02_ApiManager fetchCampaignPayload() : Exception ", e);
        }
        return null;
    }
}
