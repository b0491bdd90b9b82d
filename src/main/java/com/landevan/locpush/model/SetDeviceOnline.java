package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of setDeviceOnline; idle stays null, and so is left out of the JSON, until it is set.
 */
public class SetDeviceOnline {

    @SerializedName("idle")
    private Boolean idle;
    @SerializedName("uuid")
    private String uuid;

    public void setIdle(boolean isIdle) {
        this.idle = isIdle;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
