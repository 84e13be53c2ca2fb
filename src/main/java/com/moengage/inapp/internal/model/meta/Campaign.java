package com.moengage.inapp.internal.model.meta;

/**
 * A stored campaign: its row id (-1 before it is stored), type ("general" or "smart" for trigger
 * campaigns), status ("active" or not), when its row may be deleted and when it was last received
 * (millis), its meta from the server and its state on this device.
 */
public class Campaign {

    public static final String TYPE_GENERAL = "general";
    public static final String TYPE_SMART = "smart";
    public static final String STATUS_ACTIVE = "active";
    public static final String TEMPLATE_SELF_HANDLED = "SELF_HANDLED";

    public final long id;
    public final String type;
    public final String status;
    public final long deletionTime;
    public final long lastReceivedTime;
    public final CampaignMeta meta;
    public final CampaignState state;

    public Campaign(long id, String type, String status, long deletionTime, long lastReceivedTime,
                    CampaignMeta meta, CampaignState state) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.deletionTime = deletionTime;
        this.lastReceivedTime = lastReceivedTime;
        this.meta = meta;
        this.state = state;
    }
}
