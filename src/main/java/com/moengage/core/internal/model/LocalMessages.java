package com.moengage.core.internal.model;

import com.moengage.core.internal.utils.QueryParams;

/**
 * What every request to the backend starts from: the app id and the default query parameters.
 */
public class LocalMessages {

    public final String appId;
    /**
     * Requests add their own keys to this builder.
     */
    public final QueryParams defaultParams;

    public LocalMessages(String appId, QueryParams defaultParams) {
        this.appId = appId;
        this.defaultParams = defaultParams;
    }

    /**
     * Shares the given messages' builder, not a copy of it.
     */
    public LocalMessages(LocalMessages messages) {
        this(messages.appId, messages.defaultParams);
    }
}
