/*
 * When run, tells the inbox center to dispatch a new inbox; the action passed in goes straight to
 * BaseAction.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

class InboxAction extends BaseAction {

    private InboxCenter inboxCenter;

    InboxAction(@NonNull Action action, @NonNull InboxCenter inboxCenter) {
        super(action);
        this.inboxCenter = inboxCenter;
    }

    @Override
    public void run() {
        inboxCenter.dispatchNewInbox();
    }
}
