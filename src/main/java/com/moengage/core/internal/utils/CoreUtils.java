package com.moengage.core.internal.utils;

import android.content.Context;
import android.net.Uri;

import com.moengage.core.SdkInstance;
import com.moengage.core.internal.model.LocalMessages;
import com.moengage.core.internal.rest.NetworkRequest;
import com.moengage.core.internal.storage.StorageProvider;

/**
 * Builds the addresses and requests for the SDK's backend.
 */
public class CoreUtils {

    /**
     * Starts from the base address that the app set in SdkInstance.
     */
    public static Uri.Builder getBaseUriBuilder() {
        return Uri.parse(SdkInstance.getInstance().sdkConfig.getBaseUrl()).buildUpon();
    }

    public static NetworkRequest getBaseRequestBuilder(Uri uri, NetworkRequest.Method method, String appId) {
        NetworkRequest request = new NetworkRequest(uri, method);
        request.addHeader("App-Id", appId);
        return request;
    }

    /**
     * The app id and default query parameters a request starts from; a new builder on each call.
     */
    public static LocalMessages getLocalMessages(Context context) {
        SdkInstance sdkInstance = SdkInstance.getInstance();
        String appId = StorageProvider.INSTANCE.getRepository(context, sdkInstance).getAppId();
        return new LocalMessages(appId, sdkInstance.getQueryParams());
    }
}
