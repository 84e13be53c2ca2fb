/*
 * Turns inbox cursor rows into InboxMessage objects. Column values are read by index in
 * MessageColumns.projection order. Most of the text, the navigation action and the image come from
 * the JSON payload in the msg column. A row that fails to parse is logged and left out, so the
 * list can be shorter than the cursor.
 */
package com.moengage.addon.inbox.repository.local

import android.database.Cursor
import com.moengage.addon.inbox.model.Action
import com.moengage.addon.inbox.model.ActionType
import com.moengage.addon.inbox.model.InboxMessage
import com.moengage.addon.inbox.model.MediaContent
import com.moengage.addon.inbox.model.MediaType
import com.moengage.addon.inbox.model.NavigationAction
import com.moengage.addon.inbox.model.NavigationType
import com.moengage.addon.inbox.model.TextContent
import com.moengage.core.logger.Logger
import com.moengage.core.internal.utils.ISO8601Utils
import com.moengage.core.internal.utils.MoEUtils
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date

internal class MessageMarshaller {

    private val tag = "MarshallingHelper"

    private fun cursorToMessage(cursor: Cursor): InboxMessage? {
        try {
            // Index 2 is msg. If the payload is not valid JSON or lacks gcm_title or gcm_alert,
            // getString throws and the whole row becomes null.
            val jsonPayload = JSONObject(cursor.getString(2))
            val campaignIdFromDb = cursor.getString(6)
            // The payload's gcm_campaign_id replaces the stored column value when that value is null or empty.
            val campaignId = if (MoEUtils.isEmptyString(campaignIdFromDb)) {
                jsonPayload.getString("gcm_campaign_id")
            } else {
                campaignIdFromDb
            }

            val id = cursor.getLong(0)
            val title = jsonPayload.getString("gcm_title")
            val message = jsonPayload.getString("gcm_alert")
            // Only gcm_subtext is optional; it defaults to an empty string.
            val subtext = jsonPayload.optString("gcm_subtext", "")
            val textContent = TextContent(title, message, subtext)
            val actions = parseActions(jsonPayload)
            // Any value other than 1 counts as not clicked.
            val msgClicked = cursor.getInt(3) == 1
            val msgTag = cursor.getString(5)
            // gtime and msgttl are read as epoch milliseconds, as Date expects, and then formatted
            // as ISO 8601 strings.
            val time = Date(cursor.getLong(1))
            val msgTTL = Date(cursor.getLong(4))
            val formattedTime = ISO8601Utils.format(time)
            val formattedExpiryTime = ISO8601Utils.format(msgTTL)
            val mediaContent = parseImage(jsonPayload)

            return InboxMessage(id, campaignId, textContent, actions, msgClicked,
                    msgTag, formattedTime, formattedExpiryTime, mediaContent, jsonPayload)
        } catch (e: Exception) {
            Logger.error("$tag cursorToMessage() : ", e)
        }
        return null

    }

    /**
     * The cursor must already be on a row, because the body runs once before the first moveToNext.
     * The list is sized to the row count.
     */
    internal fun cursorToMessages(cursor: Cursor): List<InboxMessage> {
        val inboxMessageList = ArrayList<InboxMessage>(cursor.count)
        do {
            val message = cursorToMessage(cursor)
            message?.let {
                inboxMessageList.add(message)
            }
        } while (cursor.moveToNext())
        return inboxMessageList
    }

    private fun parseActions(messageJson: JSONObject): List<Action> {
        // A gcm_notificationType of gcm_webNotification wins even when gcm_webUrl is also present.
        // A missing gcm_notificationType throws and drops the row.
        val navigationType = when {
            "gcm_webNotification" == messageJson.getString("gcm_notificationType") -> NavigationType.DEEP_LINK
            messageJson.has("gcm_webUrl") -> NavigationType.RICH_LANDING
            else -> NavigationType.SCREEN_NAME
        }

        val value = when (navigationType) {
            NavigationType.DEEP_LINK -> {
                // For deep links, moe_webUrl takes precedence over gcm_webUrl.
                if (messageJson.has("moe_webUrl")) {
                    messageJson.getString("moe_webUrl")
                } else {
                    messageJson.getString("gcm_webUrl")
                }
            }
            NavigationType.SCREEN_NAME -> {
                messageJson.getString("gcm_activityName")
            }
            else -> {
                messageJson.getString("gcm_webUrl")
            }
        }

        val actionType = ActionType.NAVIGATION
        // The whole payload is also attached to the action as a map.
        val payload = MoEUtils.jsonToMap(messageJson)
        val navigationAction = NavigationAction(actionType, navigationType, value, payload)
        return listOf(navigationAction)
    }


    private fun parseImage(messageJson: JSONObject): MediaContent? {
        // Only an image is ever produced; without gcm_image_url there is no media.
        return if (!messageJson.has("gcm_image_url")) {
            null
        } else MediaContent(MediaType.IMAGE, messageJson.getString("gcm_image_url"))
    }
}
