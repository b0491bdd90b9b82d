/*
 * Gson request body holding only the device uuid, which is left out under default Gson settings
 * while it is null.
 */
package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of getInbox.
 */
public class GetInbox {

    @SerializedName("uuid")
    private String uuid;

    public GetInbox() {
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
