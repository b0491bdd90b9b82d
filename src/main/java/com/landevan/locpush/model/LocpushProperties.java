/*
 * Read-only configuration parsed by Gson from JSON with application_id, application_secret and
 * base_url keys. There are no setters, so values come only from deserialization and stay null when
 * a key is absent.
 */
package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

public class LocpushProperties {
    @SerializedName("application_id")
    private Integer applicationId;
    @SerializedName("application_secret")
    private String applicationSecret;
    @SerializedName("base_url")
    private String baseUrl;

    public LocpushProperties() {
    }

    public Integer getApplicationId() {
        return applicationId;
    }

    public String getApplicationSecret() {
        return applicationSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
