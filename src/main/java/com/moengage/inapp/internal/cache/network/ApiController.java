/*
 * Pairs each network fetch in ApiManager with the matching ResponseParser method, so callers get a
 * parsed result type instead of a raw NetworkResult. Both collaborators are created once per
 * controller and are its only state.
 */
package com.moengage.inapp.internal.cache.network;

import com.moengage.core.internal.rest.NetworkResult;
import com.moengage.inapp.internal.model.network.CampaignMetaRequest;
import com.moengage.inapp.internal.model.network.CampaignMetaResult;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;
import com.moengage.inapp.internal.model.network.CampaignPayloadResult;
import com.moengage.inapp.internal.model.network.TestCampaignResult;

/**
 * Controller class that fetches data through the API manager and returns the parsed responses.
 */

public class ApiController {

    private ApiManager apiManager;
    private ResponseParser responseParser;

    public ApiController() {
        apiManager = new ApiManager();
        responseParser = new ResponseParser();
    }

    public CampaignMetaResult fetchCampaignMetaResult(CampaignMetaRequest request) {
        // ApiManager gives null when the request throws, and that null is handed to the parser as
        // is.
        NetworkResult result = apiManager.fetchCampaignMeta(request);
        return responseParser.parseCampaignMeta(result);
    }

    public CampaignPayloadResult fetchCampaignPayload(CampaignPayloadRequest request) {
        NetworkResult response = apiManager.fetchCampaignPayload(request);
        return responseParser.parseCampaignPayload(response);
    }

    public TestCampaignResult fetchTestCampaignResult(CampaignPayloadRequest request) {
        NetworkResult response = apiManager.fetchTestCampaign(request);
        return responseParser.parseTestCampaign(response);
    }

    /**
     * Hits the same live payload endpoint as fetchCampaignPayload, but parses the response with
     * parsePayloadResult instead of parseCampaignPayload.
     */
    public CampaignPayloadResult fetchCampaignPayloadResult(CampaignPayloadRequest request) {
        NetworkResult response = apiManager.fetchCampaignPayload(request);
        return responseParser.parsePayloadResult(response);
    }
}
