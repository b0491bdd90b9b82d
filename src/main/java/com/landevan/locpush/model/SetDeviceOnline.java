package com.landevan.locpush.model;

/**
 * Both setters have empty bodies, so the idle flag and uuid are not stored.
 */
public class SetDeviceOnline {

    public void setIdle(boolean isIdle) {
    }

    public void setUuid(String uuid) {
    }
}
