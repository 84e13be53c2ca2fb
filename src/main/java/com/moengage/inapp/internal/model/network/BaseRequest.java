package com.moengage.inapp.internal.model.network;

import com.moengage.core.SdkInstance;
import com.moengage.core.internal.utils.QueryParams;

/**
 * What every in-app request carries: the app and user it is made for, and the SDK's query
 * parameters (its version and os are also sent on the address).
 */
public class BaseRequest {

    public final String appId;
    public final String uniqueId;
    public final String sdkVersion;
    public final String os;
    public final QueryParams queryParams;

    BaseRequest(String appId, String uniqueId) {
        this.appId = appId;
        this.uniqueId = uniqueId;
        this.queryParams = SdkInstance.getInstance().getQueryParams();
        this.sdkVersion = queryParams.build().optString("sdk_ver");
        this.os = queryParams.build().optString("os");
    }
}
