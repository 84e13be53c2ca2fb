/*
 * Decides whether an incoming event should display an in-app campaign and, if so, fetches and
 * shows it. execute() first checks that the module is enabled and that the campaign sync is
 * complete. It then keeps only campaigns registered for the event's name whose attribute condition
 * holds against the event's attributes. The remaining list goes through the controller's display
 * check and the helper's selection of one campaign. That campaign's payload is then fetched with
 * its delivery timeout and handed to either the self-handled path or the normal display path.
 */
package com.moengage.inapp.internal.display;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.internal.data.events.EventUtils;
import com.moengage.core.logger.Logger;
import com.moengage.core.internal.model.Event;
import com.moengage.core.task.BaseTask;
import com.moengage.core.task.TaskResult;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.evaluator.ConditionEvaluator;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.InAppHelper;
import com.moengage.inapp.internal.InAppModuleInitializer;
import com.moengage.inapp.internal.RepositoryProvider;
import com.moengage.inapp.internal.cache.CampaignSyncer;
import com.moengage.inapp.internal.model.CampaignEvent;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.TriggerCondition;
import com.moengage.inapp.internal.model.network.CampaignPayloadRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Task to evaluate and show in-apps in response to trigger events.
 */

public class ShowTriggerInAppTask extends BaseTask {

    /**
     * Fetched once from InAppController.getInstance() in the constructor; it supplies the enabled,
     * sync-complete and display checks, and the current screen name used in the payload request.
     */
    private InAppController controller;
    /**
     * The event being evaluated; its name selects candidate campaigns, and its attributes are
     * converted to JSON both for condition evaluation and for the trigger event in the payload
     * request.
     */
    private Event event;

    public ShowTriggerInAppTask(Context context, Event event) {
        super(context);
        this.event = event;
        this.controller = InAppController.getInstance();
    }

    @Override
    public TaskResult execute() {

        Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : started execution");
        try {

            // Exits before any repository access when the module is off.
            if (!controller.isModuleEnabled(context)) {
                Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : InApp Module is disabled. Cannot show in-app.");
                return taskResult;
            }

            //if sync is pending then don't process the event
            if(!controller.isSyncComplete()){
                Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : Cannot show trigger in-app as sync is pending");
                return null;
            }

            // Module initialization runs before the syncer and its cached campaigns are read.
            InAppModuleInitializer.initialize(context);
            CampaignSyncer syncer = RepositoryProvider.getInstance().getCampaignSyncer(context);
            InAppHelper inAppHelper = new InAppHelper();

            // The cached set of trigger event names; membership is checked first so that an event
            // not in it returns before any repository query.
            Set<String> trigger = syncer.campaigns.triggerEvents;

            //first step: get only trigger campaigns
            if (trigger == null || !trigger.contains(event.name)) {
                Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : Given event is not a trigger event, event name: " + event.name);
                return null;
            }
            // Campaigns stored for this event name; a null list after the set check means the
            // cache and repository disagree, so the task stops.
            List<Campaign> campaigns = syncer.repository.getCampaignsForEvent(event.name);
            if (campaigns == null) {
                Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : No campaign for given event, This is strange.");
                return null;
            }


            List<Campaign> filteredCampaigns = new ArrayList<>();

            // Each campaign is kept only if its trigger condition holds for the event attributes;
            // for example, if two of three campaigns match, the later steps see a list of two.
            for (Campaign campaign : campaigns) {

                //filter the condition on operator
                JSONObject attributeJSONForEvaluation = EventUtils.attributesToJson(event.attributes);

                if (evaluateCondition(campaign.meta.trigger, attributeJSONForEvaluation)) {
                    filteredCampaigns.add(campaign);
                }

            }

            if (filteredCampaigns.size() == 0) {
                Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : No campaign satisfies the filter condition.");
                return taskResult;
            }

            // Controller-level gate over the filtered list; when it refuses, no campaign is
            // selected and no payload is fetched.
            if (!controller.canShowInApp(context, filteredCampaigns)) {
                return taskResult;
            }

            // Picks a single campaign from the filtered list using the repository's sync request
            // and the app context; null means none qualified.
            Campaign campaign = inAppHelper.getCampaignToShow(filteredCampaigns, syncer.repository.getSyncRequest(), MoEHelper.getInstance(context).getAppContext());

            if (campaign == null) {
                Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : Did not find any suitable in-app");
                return taskResult;
            }

            // Packages the event name, its attributes as JSON and the current ISO time, so the
            // payload request carries which event triggered the campaign.
            CampaignEvent triggerEvent = new CampaignEvent(event.name, EventUtils.attributesToJson(
                    event.attributes), StringUtils.currentIsoTime());
            // Combines the last sync response, the chosen campaign id, the controller's current
            // screen name, the app context and the trigger event.
            CampaignPayloadRequest payloadRequest = new CampaignPayloadRequest(syncer.repository.getLastSyncResponse(), campaign.meta.campaignId, controller.getCurrentScreenName(), MoEHelper.getInstance(context).getAppContext(), triggerEvent);

            // The fetch is bounded by the chosen campaign's own delivery-control timeout; a null
            // result stops the task without showing anything.
            CampaignPayload payload = syncer.fetchCampaignPayload(payloadRequest, campaign.meta.deliveryControl.timeout);

            if (payload == null) {
                Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : Campaign Payload is empty. Cannot show campaign.");
                return taskResult;
            }

            // Success is set before display, so the result reports a fetched payload even if
            // showing it throws and lands in the catch block.
            taskResult.setSuccess(true);
            // The payload's template type picks the path: SELF_HANDLED goes to showSelfHandled
            // with only the payload, and any other type goes to showInApp with the campaign and
            // payload.
            if(payload.templateType.equals("SELF_HANDLED")){
                InAppController.getInstance().showSelfHandled(payload);
            } else {
                controller.showInApp(context, campaign, payload);
            }

            Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : execution completed");
        } catch (Exception e) {
            // Any exception during execution is logged, and the current taskResult is returned
            // below.
            Logger.error("InApp_5.0.02_ShowTriggerInAppTask execute() : ", e);
        }

        return taskResult;
    }

    /**
     * Checks whether the trigger condition matches the given attributes.
     *
     * @param expression    trigger condition of the campaign
     * @param attributeJSON event attributes to evaluate against
     * @return boolean If the condition is met or not
     */
    private boolean evaluateCondition(TriggerCondition expression, JSONObject attributeJSON) {
        boolean result = false;

        try {

            Logger.debug("InApp_5.0.02_ShowTriggerInAppTask execute() : Attribute JSON for evaluation" + attributeJSON.toString());

            // An absent or empty attribute condition matches every event, so a campaign with no
            // attribute filter is kept without running the evaluator.
            if (expression.primaryCondition.attributes == null || expression.primaryCondition.attributes.length() == 0)
                return true;

            // Delegates to ConditionEvaluator with the campaign's condition JSON and the event's
            // attribute JSON; an exception leaves result false, so a failing evaluation drops the
            // campaign.
            ConditionEvaluator evaluator = new ConditionEvaluator(expression.primaryCondition.attributes, attributeJSON);
            result = evaluator.evaluate();


        } catch (Exception e) {
            Logger.error("InApp_5.0.02_ShowTriggerInAppTask evaluateCondition() : ", e);
        }
        Logger.debug("InApp_5.0.02_ShowTriggerInAppTask evaluateCondition() : Evaluation result: " + result);
        return result;
    }

    @Override
    public boolean isUnique() {
        return false;
    }

    @Override
    public String getTag() {
        return "CHECK_AND_SHOW_TRIGGER_BASED_IN_APP_TASK";
    }
}
