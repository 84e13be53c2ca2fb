/*
 * Converts in-app campaign rows between database form and Campaign objects. campaignToValues and
 * stateToValues build ContentValues for writes, while campaignFromCursor and the list and id-set
 * readers turn query cursors back into objects. Reads go by column position, so any query whose
 * cursor feeds these readers must project its columns in the order the indexes assume, and the id
 * set is read from the first column. State and meta are stored as JSON strings and parsed back
 * from JSON on read.
 */
package com.moengage.inapp.internal.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.moengage.core.logger.Logger;
import com.moengage.core.internal.utils.StringUtils;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignMeta;
import com.moengage.inapp.internal.model.meta.CampaignState;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marshalls/Unmarshalls data to database format and back.
 */
class CampaignMarshaller {

    /**
     * A row with no stored meta still yields a meta holding just the campaign id from column 1,
     * zero times and null for everything else, so callers never get a null meta.
     */
    private CampaignMeta campaignMetaFromCursor(Cursor cursor) throws JSONException {
        String meta = cursor.getString(10);
        if (StringUtils.isNullOrEmpty(meta)) {
            String campaignId = cursor.getString(1);
            return new CampaignMeta(campaignId, null, 0L, 0L, null, null, null, null);
        }
        return CampaignMeta.fromJson(new JSONObject(meta));
    }

    /**
     * Column 4 must hold JSON; a null or malformed value throws, and the list reader then drops
     * the row.
     */
    private CampaignState stateFromCursor(Cursor cursor) throws JSONException {
        String data = cursor.getString(4);
        return CampaignState.fromJson(new JSONObject(data));
    }

    ContentValues campaignToValues(Campaign campaign) {

        ContentValues values = new ContentValues();

        // An id of -1 marks a campaign with no row yet, so _id is left out of the values.
        if (campaign.id != -1) {
            values.put("_id", campaign.id);
        }
        values.put("campaign_id", campaign.meta.campaignId);
        values.put("type", campaign.type);
        values.put("status", campaign.status);
        values.put("state", CampaignState.toJson(campaign.state).toString());
        // Priority, update time and template type are copied out of the meta into their own
        // columns, besides staying inside the meta JSON.
        values.put("priority", campaign.meta.config.priority);
        values.put("last_updated_time", campaign.meta.lastUpdatedTime);
        values.put("template_type", campaign.meta.templateType);
        values.put("deletion_time", campaign.deletionTime);
        values.put("last_received_time", campaign.lastReceivedTime);
        values.put("campaign_meta", CampaignMeta.toJson(campaign.meta).toString());
        return values;
    }

    ArrayList<Campaign> campaignListFromCursor(Cursor cursor) {

        // Gives null, not an empty list, when there is no cursor or no rows.
        if (cursor == null || !cursor.moveToFirst()) return null;

        ArrayList<Campaign> messages = new ArrayList<>();

        do {
            try {
                Campaign message = campaignFromCursor(cursor);
                messages.add(message);
            } catch (Exception e) {
                Logger.error("InApp_5.0.02_MarshallingHelper campaignListFromCursor() : ", e);
            }
        } while (cursor.moveToNext());

        return messages;
    }

    /**
     * Reads columns 0, 2, 3, 8, 9, 10 and 4 by index; columns 5 to 7 are written by
     * campaignToValues but not read back here.
     */
    Campaign campaignFromCursor(Cursor cursor) throws JSONException {
        long id = cursor.getLong(0);
        String type = cursor.getString(2);
        String status = cursor.getString(3);
        long deletionTime = cursor.getLong(8);
        long lastReceivedTime = cursor.getLong(9);
        CampaignMeta meta = campaignMetaFromCursor(cursor);
        CampaignState state = stateFromCursor(cursor);
        return new Campaign(id, type, status, deletionTime, lastReceivedTime, meta, state);
    }

    ContentValues stateToValues(CampaignState state) {
        ContentValues values = new ContentValues();
        values.put("state", CampaignState.toJson(state).toString());
        return values;
    }

    HashSet<String> idSetFromCursor(Cursor cursor) {

        // Same null-on-empty rule as the list reader; duplicate ids collapse into one entry.
        if (cursor == null || !cursor.moveToFirst()) return null;

        HashSet<String> campaignIds = new HashSet<>();

        do {
            String id = cursor.getString(0);
            campaignIds.add(id);
        } while (cursor.moveToNext());

        return campaignIds;
    }

}
