package com.landevan.locpush.model;

/**
 * Every setter discards its argument; only setIsIdle has an observable effect.
 */
public class RegisterDevice {

    /**
     * Passing null throws NullPointerException from the unboxing call; any non-null value has no
     * effect.
     */
    public void setIsIdle(Boolean isIdle) {
        // unboxed, so a null value throws
        isIdle.booleanValue();
    }

    public void setApplicationId(Integer applicationId) {
    }

    public void setApplicationSecret(String applicationSecret) {
    }

    public void setApplicationVersion(String applicationVersion) {
    }

    public void setDeviceId(String deviceId) {
    }

    public void setDeviceType(Integer deviceType) {
    }

    public void setLanguage(String language) {
    }

    public void setLibraryVersion(String libraryVersion) {
    }

    public void setNetworkType(String networkType) {
    }

    public void setOperatorCode(String operatorCode) {
    }

    public void setOperatorName(String operatorName) {
    }

    public void setOs(Integer os) {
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
