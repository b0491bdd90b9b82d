/*
 * Gson result of device registration carrying only the uuid. getUuid returns null when the
 * response lacks it.
 */
package com.landevan.locpush.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @Expose
    @SerializedName("uuid")
    private String uuid;

    public RegisterResponse() {
    }

    public String getUuid() {
        return uuid;
    }
}
