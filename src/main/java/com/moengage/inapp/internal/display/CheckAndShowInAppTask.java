/*
 * Shows one general in-app campaign. It first checks that the module is enabled and sync is
 * complete. It then drops expired campaigns, takes the synced in-app list from the shared
 * CampaignSyncer and lets the controller veto display. Next it picks a campaign, fetches its
 * payload with the campaign's configured delay and hands both to the controller. Each failed check
 * logs and returns early, and any exception is logged so the task still returns.
 */
package com.moengage.inapp.internal.display;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.logger.Logger;
import com.moengage.core.task.BaseTask;
import com.moengage.core.task.TaskResult;
import com.moengage.inapp.internal.InAppCleaner;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppHelper;
import com.moengage.inapp.internal.RepositoryProvider;
import com.moengage.inapp.internal.cache.CampaignSyncer;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;

import java.util.List;

/**
 * Picks a suitable in-app campaign from the active ones, fetches its payload and shows it.
 */

public class CheckAndShowInAppTask extends BaseTask {

    private InAppHelper inAppHelper;

    public CheckAndShowInAppTask(Context context) {
        super(context);
        this.inAppHelper = new InAppHelper();
    }

    @Override
    public TaskResult execute() {
        try {
            InAppController controller = InAppController.getInstance();
            Logger.verbose("InApp_5.0.02_ShowInAppTask execute() : started execution");
            if (!controller.isModuleEnabled(context)) {
                Logger.verbose("InApp_5.0.02_ShowInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                return taskResult;
            }
            if (!controller.isSyncComplete()) {
                Logger.verbose("InApp_5.0.02_ShowInAppTask execute() : Cannot show trigger in-app as sync is pending");
                // Unlike the other early exits, this one returns null instead of taskResult.
                return null;
            }
            CampaignSyncer syncer = RepositoryProvider.getInstance().getCampaignSyncer(context);

            // Expired campaigns are deleted before the list is read below.
            InAppCleaner.deleteExpiredCampaigns(context);

            // Only a null list stops here; an empty list goes on to canShowInApp and the picker.
            List<Campaign> showableCampaigns = syncer.campaigns.inAppCampaigns;
            if (showableCampaigns == null) {
                Logger.verbose("InApp_5.0.02_ShowInAppTask execute() : No active campaigns to show");
                return taskResult;
            }
            // The controller judges the whole list before any single campaign is picked, and can
            // end the task here without a log line.
            if (!controller.canShowInApp(context, showableCampaigns)) return taskResult;

            // The choice weighs the candidates against a sync request stamped with the current
            // time and against the app's current context.
            Campaign campaignToShow = inAppHelper.getCampaignToShow(showableCampaigns, syncer.repository.getSyncRequest(), MoEHelper.getInstance(context).getAppContext());
            if (campaignToShow == null) {
                Logger.verbose("InApp_5.0.02_ShowInAppTask execute() : Did not find any suitable campaign to show");
                return taskResult;
            }

            // The payload request carries the last stored sync response, the chosen campaign's id,
            // the controller's unique id and the app context.
            CampaignPayloadRequest campaignPayloadRequest = new CampaignPayloadRequest(syncer.repository.getLastSyncResponse(),
                    campaignToShow.meta.campaignId,
                    controller.getUniqueId(),
                    MoEHelper.getInstance(context).getAppContext());

            // The campaign's configured delay is passed along with the request; a null payload
            // ends the task without showing anything.
            CampaignPayload campaignPayload = syncer.fetchCampaignPayload(campaignPayloadRequest, campaignToShow.meta.config.delay);
            if (campaignPayload == null) {
                Logger.verbose("InApp_5.0.02_ShowInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                return taskResult;
            }

            controller.showInApp(context, campaignToShow, campaignPayload);
            Logger.verbose("InApp_5.0.02_ShowInAppTask execute() : execution complete");
        } catch (Exception e) {
            Logger.error("InApp_5.0.02_ShowInAppTask execute() : Exception ", e);
        }
        return taskResult;
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    @Override
    public String getTag() {
        return "CHECK_AND_SHOW_IN_APP_TASK";
    }
}
