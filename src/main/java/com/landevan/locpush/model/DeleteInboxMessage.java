package com.landevan.locpush.model;

/**
 * Every setter here has an empty body, so instances carry no state and serialize with no fields.
 */
public class DeleteInboxMessage {

    public void setCampaignId(int campaignId) {
    }

    public void setUuid(String uuid) {
    }
}
