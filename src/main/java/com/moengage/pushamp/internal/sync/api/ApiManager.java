/*
 * Builds and sends the push-amp sync call as a POST to the v1/getAndroidInboxMessages path of the
 * base URI. The JSON body holds a single query_params object. The request's default params are
 * extended with the app-open flag, the device model and the last-updated time before being built
 * into that object.
 */
package com.moengage.pushamp.internal.sync.api;

import android.net.Uri;
import android.os.Build;

import com.moengage.core.logger.Logger;
import com.moengage.core.internal.rest.NetworkRequest;
import com.moengage.core.internal.rest.NetworkResponse;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.core.internal.utils.QueryParams;
import com.moengage.pushamp.internal.sync.request.SyncRequest;

import org.json.JSONObject;

/**
 * Makes network calls to the server
 */

class ApiManager {

    NetworkResponse fetchCampaignsFromServer(SyncRequest request) {
        try {
            final Uri uri = CoreUtils.getBaseUriBuilder()
                    .appendEncodedPath("v1/getAndroidInboxMessages")
                    .build();

            final NetworkRequest networkRequest = CoreUtils.getBaseRequestBuilder(uri, NetworkRequest.Method.POST, request.appId);
            // This is the request's own QueryParams field, so the three puts below add their keys
            // to request.defaultParams itself.
            final QueryParams queryParams = request.defaultParams;
            queryParams.putBoolean("on_app_open", request.onAppOpen);
            queryParams.putString("model", Build.MODEL);
            // The timestamp is sent as a decimal string, for example "0" when no sync time has
            // been saved.
            queryParams.putString("last_updated", Long.toString(request.lastUpdated));

            final JSONObject body = new JSONObject();
            body.put("query_params", queryParams.build());
            networkRequest.setBody(body);

            return networkRequest.execute();
        } catch (Exception e) {
            // Any failure while building or sending is logged, and the method returns null instead
            // of a response.
            Logger.error("PushAmp_3.0.02_ApiManager fetchCampaignsFromServer() : Exception ", e);
        }

        return  null;
    }
}
