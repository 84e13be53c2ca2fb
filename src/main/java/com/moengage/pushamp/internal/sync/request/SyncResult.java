package com.moengage.pushamp.internal.sync.request;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The outcome of a sync call: whether it succeeded and the payloads it fetched, each as
 * key-value pairs.
 */
public class SyncResult {

    public final boolean isSuccessful;
    public final List<Map<String, String>> payloads;

    /**
     * A result without payloads.
     */
    public SyncResult(boolean isSuccessful) {
        this(isSuccessful, Collections.<Map<String, String>>emptyList());
    }

    public SyncResult(boolean isSuccessful, List<Map<String, String>> payloads) {
        this.isSuccessful = isSuccessful;
        this.payloads = payloads;
    }
}
