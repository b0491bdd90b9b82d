/*
 * Write-only Gson request body describing the device and app: versions, language, mobile operator,
 * time zone, push token and device uuid. Callers fill it through setters, and it has no getters.
 * Every field is a reference type, so anything left unset stays null and is omitted by default
 * Gson.
 */
package com.landevan.locpush.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of uploadMetadata.
 */
public class Metadata {

    @SerializedName("application_version")
    private String applicationVersion;
    @SerializedName("language")
    private String language;
    @SerializedName("library_version")
    private String libraryVersion;
    @SerializedName("operator_code")
    private String operatorCode;
    @SerializedName("operator_name")
    private String operatorName;
    /**
     * osVersion and timezone are Integer rather than String, so they serialize as JSON numbers.
     */
    @SerializedName("os_version")
    private Integer osVersion;
    @SerializedName("timezone")
    private Integer timezone;
    @SerializedName("token")
    private String token;
    @SerializedName("uuid")
    private String uuid;

    /**
     * The no-arg constructor leaves every field null until its setter runs.
     */
    public Metadata() {
    }


    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLibraryVersion(String libraryVersion) {
        this.libraryVersion = libraryVersion;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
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
