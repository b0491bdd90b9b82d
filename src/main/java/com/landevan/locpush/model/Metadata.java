package com.landevan.locpush.model;

/**
 * All setters have empty bodies, so the values passed are dropped and instances serialize with no
 * fields.
 */
public class Metadata {

    public Metadata() {
    }


    public void setApplicationVersion(String applicationVersion) {
    }

    public void setLanguage(String language) {
    }

    public void setLibraryVersion(String libraryVersion) {
    }

    public void setOperatorCode(String operatorCode) {
    }

    public void setOperatorName(String operatorName) {
    }

    public void setOsVersion(Integer osVersion) {
    }

    public void setTimezone(Integer timezone) {
    }

    public void setToken(String token) {
    }

    public void setUuid(String uuid) {
    }
}
