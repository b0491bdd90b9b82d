/*
 * Write-only Gson body naming one campaign and the device uuid, laid out like DeleteInboxMessage.
 * The int campaignId is always written, as 0 if it was never set.
 */
package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of readInboxMessage.
 */
public class ReadInboxMessage {
    @SerializedName("campaign_id")
    private int campaignId;
    @SerializedName("uuid")
    private String uuid;

    public ReadInboxMessage() {
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
