/*
 * Write-only Gson request body that gathers the app install and device details in one object:
 * application id and secret, app and library versions, device and OS identifiers, language,
 * network, operator, time zone, push token and uuid. It has only the implicit no-arg constructor
 * and setters, with no getters. Every field is boxed or a String, so each unset field stays null
 * and default Gson drops it, letting a caller send a partial body.
 */
package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of registerDevice.
 */
public class RegisterDevice {

    /**
     * Written under is_idle here, whereas SetDeviceOnline writes its flag under idle, so the key
     * names differ between the two bodies.
     */
    @SerializedName("is_idle")
    private Boolean isIdle;
    @SerializedName("application_id")
    private Integer applicationId;
    /**
     * Uses the same application_secret key that LocpushProperties reads, so a value parsed there
     * can be passed straight through.
     */
    @SerializedName("application_secret")
    private String applicationSecret;
    @SerializedName("application_version")
    private String applicationVersion;
    @SerializedName("device_id")
    private String deviceId;
    /**
     * deviceType, os and osVersion are Integer codes serialized as JSON numbers. Their values are
     * decided by callers.
     */
    @SerializedName("device_type")
    private Integer deviceType;
    @SerializedName("language")
    private String language;
    @SerializedName("library_version")
    private String libraryVersion;
    /**
     * networkType is a String, unlike the numeric device fields.
     */
    @SerializedName("network_type")
    private String networkType;
    @SerializedName("operator_code")
    private String operatorCode;
    @SerializedName("operator_name")
    private String operatorName;
    @SerializedName("os")
    private Integer os;
    @SerializedName("os_version")
    private Integer osVersion;
    @SerializedName("timezone")
    private Integer timezone;
    @SerializedName("token")
    private String token;
    @SerializedName("uuid")
    private String uuid;

    public void setIsIdle(Boolean isIdle) {
        this.isIdle = isIdle;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public void setApplicationSecret(String applicationSecret) {
        this.applicationSecret = applicationSecret;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLibraryVersion(String libraryVersion) {
        this.libraryVersion = libraryVersion;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOs(Integer os) {
        this.os = os;
    }

    public void setOsVersion(Integer osVersion) {
        this.osVersion = osVersion;
    }

    public void setTimezone(Integer timezone) {
        this.timezone = timezone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
