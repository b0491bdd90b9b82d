package com.landevan.locpush.model;

/**
 * Setters have empty bodies, so campaign id and uuid are not kept.
 */
public class ReadInboxMessage {
    public ReadInboxMessage() {
    }

    public void setCampaignId(int campaignId) {
    }

    public void setUuid(String uuid) {
    }
}
