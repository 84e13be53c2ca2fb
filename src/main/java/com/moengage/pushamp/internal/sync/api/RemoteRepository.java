package com.moengage.pushamp.internal.sync.api;

import com.moengage.pushamp.internal.sync.request.SyncRequest;
import com.moengage.pushamp.internal.sync.request.SyncResult;

/**
 * Fetches the messages from the server and reads them into a SyncResult.
 */
public class RemoteRepository {

    private final ApiManager apiManager = new ApiManager();
    private final ResponseParser parser = new ResponseParser();

    /**
     * Never null: a failed call gives an unsuccessful result.
     */
    public SyncResult fetchCampaignsFromServer(SyncRequest request) {
        return parser.parseSyncResponse(apiManager.fetchCampaignsFromServer(request));
    }
}
