package com.landevan.locpush.model.add_inbox_message;

/**
 * Setters discard their values, so a Message holds no data and serializes empty.
 */
public class Message {
    public Message() {
    }

    public void setAction(Integer action) {
    }

    public void setActionData(String actionData) {
    }

    public void setCampaignId(int campaignId) {
    }

    public void setDescription(String description) {
    }

    public void setTitle(String title) {
    }
}
