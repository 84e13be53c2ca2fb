package sdk.inapp.api.listeners;

import com.moengage.inapp.internal.model.CampaignPayload;

/**
 * The app's listener for in-app campaigns it shows itself.
 */
public interface InAppMessageListener {

    /**
     * A self-handled campaign is ready for the app to show.
     */
    void onSelfHandledAvailable(CampaignPayload payload);
}
