package com.landevan.locpush.model;

/**
 * The setter has an empty body, so a serialized instance has no fields.
 */
public class GetInbox {

    public GetInbox() {
    }

    public void setUuid(String uuid) {
    }
}
