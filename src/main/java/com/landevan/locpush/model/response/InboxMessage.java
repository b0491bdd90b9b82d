/*
 * One inbox entry as parsed by Gson, read only through getters. getData turns its action, campaign
 * and rich page fields into a string map, and isRead turns the numeric is_read value into a
 * boolean.
 */
package com.landevan.locpush.model.response;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class InboxMessage {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("campaign_id")
    private int campaignId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("icon")
    private String iconUrl;
    @Expose
    @SerializedName("rich_page_id")
    private int richPageId;
    @Expose
    @SerializedName("action")
    private int action;
    @Expose
    @SerializedName("action_data")
    private String actionData;
    @Expose
    @SerializedName("is_read")
    private Integer readStatus;

    public InboxMessage() {
    }

    public int getCampaignId() {
        return campaignId;
    }

    @NonNull
    public Map<String, String> getData() {
        // LinkedHashMap keeps insertion order, so iteration yields action_type, campaign_id,
        // message, action_data and rich_page_id in that order.
        Map<String, String> data = new LinkedHashMap<>();
        // Primitive ints become decimal strings, so an absent action or rich_page_id key in the
        // JSON shows up as "0".
        data.put("action_type", String.valueOf(action));
        data.put("campaign_id", String.valueOf(campaignId));
        // Message type 1, inbox only; the value is always "1".
        data.put("message", "1");
        // actionData is put as is, so the map value is null when the entry had no action_data.
        data.put("action_data", actionData);
        data.put("rich_page_id", String.valueOf(richPageId));
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only 1 counts as read, so 0 or 2 give false. readStatus must be non-null here because it is
     * unboxed.
     */
    public boolean isRead() {
        return readStatus.intValue() == 1;
    }
}
