package com.landevan.locpush.model.add_inbox_message;

/**
 * Setters have empty bodies, so the message and ids are not kept.
 */
public class AddToInbox {

    public AddToInbox() {
    }

    public void setApplicationId(int applicationId) {
    }

    public void setMessage(Message message) {
    }

    public void setUuid(String uuid) {
    }
}
