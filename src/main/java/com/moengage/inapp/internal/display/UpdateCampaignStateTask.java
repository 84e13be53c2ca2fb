/*
 * Records a display or a click against a stored campaign and then refreshes the syncer's cache.
 * execute() loads the campaign by id and, when selfHandledOnly is set, ignores campaigns that are
 * not self-handled. It derives a new CampaignState from the current one and the requested
 * InAppState, writes it through the repository and then calls updateCache. Success is reported
 * only when the repository returns a positive update count.
 */
package com.moengage.inapp.internal.display;

import android.content.Context;

import com.moengage.core.logger.Logger;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.core.task.BaseTask;
import com.moengage.core.task.TaskResult;
import com.moengage.inapp.internal.RepositoryProvider;
import com.moengage.inapp.internal.cache.CampaignSyncer;
import com.moengage.inapp.internal.model.enums.InAppState;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;

public class UpdateCampaignStateTask extends BaseTask {
    private String campaignId;
    private InAppState state;
    /**
     * When true, the update is skipped for any campaign whose template type is not SELF_HANDLED.
     */
    private boolean selfHandledOnly;

    /**
     * Convenience constructor with selfHandledOnly false; its argument order puts state before id,
     * the reverse of the full constructor.
     */
    public UpdateCampaignStateTask(Context context,
                                   InAppState state,
                                   String campaignId) {
        this(context, campaignId, state, false);
    }

    public UpdateCampaignStateTask(Context context,
                                   String campaignId,
                                   InAppState state,
                                   boolean selfHandledOnly){
        super(context);
        this.campaignId = campaignId;
        this.state = state;
        this.selfHandledOnly = selfHandledOnly;
    }

    @Override
    public TaskResult execute() {



        try {
            Logger.debug("InApp_5.0.02_UpdateCampaignStateTask execute() : Will log updated in-app state " + state
             +" for campaign id "+campaignId);

            // One timestamp is used for both the campaign's last show time and the repository-wide
            // last show time, so the two values are equal after a SHOWN update.
            long currentTime = StringUtils.currentMillis();
            CampaignSyncer campaignSyncer = RepositoryProvider.getInstance().getCampaignSyncer(context);

            Campaign campaign = campaignSyncer.repository.getCampaignById(campaignId);

            if(campaign == null){
                Logger.debug("InApp_5.0.02_UpdateCampaignStateTask execute() : Campaign not found. Cannot update stats.");
                return taskResult;
            }

            if(selfHandledOnly && !campaign.meta.templateType.equals("SELF_HANDLED")){
                Logger.debug("InApp_5.0.02_UpdateCampaignStateTask execute() : Expected template type was self-handled. Not a self handled campaign will ignore update.");
                return taskResult;
            }

            CampaignState currentState  = campaign.state;
            CampaignState updatedState = null;
            switch (state){
                case SHOWN:
                    // SHOWN increments the count and stamps the time, for example a count of 2
                    // becomes 3 with lastShowTime set to now; the click flag is carried over
                    // unchanged.
                    updatedState = new CampaignState(currentState.showCount + 1L, currentTime, currentState.isClicked);
                    campaignSyncer.repository.setLastShowTime(currentTime);

                    break;
                case CLICKED:
                    // CLICKED keeps the count and last show time and only sets the click flag.
                    updatedState = new CampaignState(currentState.showCount, currentState.lastShowTime, true);
                    break;
                default:
                    break;
            }

            // The returned count decides success; zero leaves the task result unsuccessful.
            int update = campaignSyncer.repository.updateCampaignState(updatedState, campaign.meta.campaignId);

            // Runs whether or not a row changed, so the syncer's cache is refreshed after every
            // attempted write.
            campaignSyncer.updateCache();

            if(update > 0){
                taskResult.setSuccess(true);
            }



            Logger.debug("InApp_5.0.02_UpdateCampaignStateTask execute() : Updated in-app state for campaign id: "+campaignId + "updated campaign: "+update);
        } catch (Exception e){
            Logger.error("InApp_5.0.02_UpdateCampaignStateTask execute() : ", e);
        }

        return taskResult;
    }

    @Override
    public boolean isUnique() {
        return false;
    }

    @Override
    public String getTag() {
        return "UPDATE_CAMPAIGN_STATE_TASK";
    }
}
