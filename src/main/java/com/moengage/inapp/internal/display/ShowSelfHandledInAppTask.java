/*
 * Serves one self-handled campaign. It reads the app's in-app message listener and goes on only if
 * the module is enabled, sync is complete and a listener is set. It then picks a campaign from the
 * synced self-handled list, fetches its payload and hands it to the controller. Unlike the general
 * show task, it deletes no expired campaigns, makes no canShowInApp check and fetches the payload
 * without a delay. The task result is marked successful only when a payload reaches the
 * controller.
 */
package com.moengage.inapp.internal.display;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.logger.Logger;
import com.moengage.core.task.BaseTask;
import com.moengage.core.task.TaskResult;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppHelper;
import com.moengage.inapp.internal.RepositoryProvider;
import com.moengage.inapp.internal.cache.CampaignSyncer;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;

import sdk.inapp.api.InAppManager;
import sdk.inapp.api.listeners.InAppMessageListener;

import java.util.List;

/**
 * Picks a suitable self-handled campaign, fetches its payload and hands it to the controller
 * for the app's in-app message listener.
 */

public class ShowSelfHandledInAppTask extends BaseTask {
    private InAppHelper inAppHelper;

    public ShowSelfHandledInAppTask(Context context) {
        super(context);
        this.inAppHelper = new InAppHelper();
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.verbose("ShowSelfHandledInAppTask execute() : started execution");
            InAppController controller = InAppController.getInstance();
            CampaignSyncer syncer = RepositoryProvider.getInstance().getCampaignSyncer(context);

            // The listener is read before the module and sync checks, but it is only acted on
            // after them.
            InAppMessageListener messageListener = InAppManager.getInstance().getListener();

            if (!controller.isModuleEnabled(context)) {
                Logger.verbose("ShowSelfHandledInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                return taskResult;
            }
            if (!controller.isSyncComplete()) {
                Logger.verbose("ShowSelfHandledInAppTask execute() : Cannot show trigger in-app as sync is pending");
                // This exit returns null, while every other early exit returns taskResult.
                return null;
            }
            // Without a listener there is nowhere to pass the campaign, so nothing is fetched.
            if (messageListener == null) {
                Logger.warn("ShowSelfHandledInAppTask execute() : InAppMessageListener not set. Cannot pass self-handled callback, ignoring request.");
                return taskResult;
            }
            List<Campaign> showableCampaigns = syncer.campaigns.selfHandledCampaigns;
            // Only a null list stops here; an empty list goes on to the picker.
            if (showableCampaigns == null) {
                Logger.verbose("ShowSelfHandledInAppTask execute() : No active campaigns to show");
                return taskResult;
            }
            // Selection uses the same helper and inputs as the general show task: the candidates,
            // a sync request stamped with the current time and the app's current context.
            Campaign campaignToShow = inAppHelper.getCampaignToShow(showableCampaigns, syncer.repository.getSyncRequest(), MoEHelper.getInstance(context).getAppContext());
            if (campaignToShow == null) {
                Logger.verbose("ShowSelfHandledInAppTask execute() : Did not find any suitable campaign to show");
                return taskResult;
            }

            // The payload request carries the last stored sync response, the chosen campaign's id,
            // the controller's unique id and the app context.
            CampaignPayloadRequest campaignPayloadRequest = new CampaignPayloadRequest(syncer.repository.getLastSyncResponse(),
                    campaignToShow.meta.campaignId,
                    controller.getUniqueId(),
                    MoEHelper.getInstance(context).getAppContext());

            // Called without the delay argument that the general show task passes.
            CampaignPayload campaignPayload = syncer.fetchCampaignPayload(campaignPayloadRequest);
            if (campaignPayload == null) {
                Logger.verbose("ShowSelfHandledInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                return taskResult;
            }

            controller.showSelfHandled(campaignPayload);
            // Success is set only after the controller has taken the payload; every earlier exit
            // leaves the result untouched.
            taskResult.setSuccess(true);
            Logger.verbose("ShowSelfHandledInAppTask execute() : execution completion");
        } catch (Exception e) {
            Logger.error("ShowSelfHandledInAppTask execute() : ", e);
        }
        return taskResult;
    }

    @Override
    public boolean isUnique() {
        // Marked unique, under a tag distinct from the general show task's.
        return true;
    }

    @Override
    public String getTag() {
        return "CHECK_AND_SHOW_SELF_HANDLED_IN_APP_TASK";
    }
}
