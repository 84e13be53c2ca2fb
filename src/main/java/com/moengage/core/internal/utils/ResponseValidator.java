package com.moengage.core.internal.utils;

import com.moengage.core.internal.rest.NetworkResponse;
import com.moengage.core.internal.rest.NetworkResponseParser;

/**
 * Tells whether the backend answered a request successfully.
 */
public class ResponseValidator {

    /**
     * Only status 200 counts; no response at all does not.
     */
    public static boolean isSuccessful(NetworkResponse response) {
        return new NetworkResponseParser(response).parse().isSuccess();
    }
}
