/*
 * Write-only Gson body that wraps one Message, serialized as a nested JSON object under message,
 * together with the application id and device uuid. The int applicationId is always written, as 0
 * if it was never set.
 */
package com.landevan.locpush.model.add_inbox_message;

import com.google.gson.annotations.SerializedName;

/**
 * Body of addToInbox.
 */
public class AddToInbox {

    @SerializedName("application_id")
    private int applicationId;
    @SerializedName("message")
    private Message message;
    @SerializedName("uuid")
    private String uuid;

    public AddToInbox() {
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
