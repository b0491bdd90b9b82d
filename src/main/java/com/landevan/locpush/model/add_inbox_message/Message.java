/*
 * Write-only Gson object for the message key of AddToInbox, holding a title, description, action
 * code, action data and campaign id.
 */
package com.landevan.locpush.model.add_inbox_message;

import com.google.gson.annotations.SerializedName;

/**
 * The message part of an addToInbox body.
 */
public class Message {
    /**
     * action is a boxed Integer and is omitted while null, whereas campaignId is a primitive int
     * and is always written, as 0 if it was never set.
     */
    @SerializedName("action")
    private Integer action;
    @SerializedName("action_data")
    private String actionData;
    @SerializedName("campaign_id")
    private int campaignId;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;

    public Message() {
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
