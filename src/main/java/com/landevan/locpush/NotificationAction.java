package com.landevan.locpush;

import android.support.annotation.NonNull;

/**
 * Shows the message as a notification when executed; when dismissed, which MessageDispatcher does
 * while notifications are intercepted, adds the message to the inbox instead.
 */
class NotificationAction extends BaseAction implements Dismissible {

    private Notifier notifier;
    private BaseAction.MessageData messageData;
    private InboxCenter inboxCenter;

    NotificationAction(@NonNull Action action, @NonNull BaseAction.MessageData messageData,
                       @NonNull Notifier notifier, @NonNull InboxCenter inboxCenter) {
        super(action);
        this.messageData = messageData;
        this.notifier = notifier;
        this.inboxCenter = inboxCenter;
    }

    @Override
    public void run() {
        notifier.notify(messageData);
    }

    @Override
    public void dismiss() {
        inboxCenter.addToInbox(messageData);
    }
}
