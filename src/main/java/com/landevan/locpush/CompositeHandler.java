/*
 * Handles a message that is both shown as a notification and filed in the inbox. run does both,
 * dismiss only files it in the inbox, and finish marks the campaign read before the base finish.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

class CompositeHandler extends BaseAction implements Dismissible {

  private BaseAction.MessageData data;

  private NotificationAction notificationAction;

  private InboxAction inboxAction;

  private InboxCenter inboxCenter;

  CompositeHandler(@NonNull Action action,
                   @NonNull BaseAction.MessageData data,
                   @NonNull NotificationAction notificationAction,
                   @NonNull InboxAction inboxAction,
                   @NonNull InboxCenter inboxCenter) {
    super(action);
    this.data = data;
    this.notificationAction = notificationAction;
    this.inboxAction = inboxAction;
    this.inboxCenter = inboxCenter;
  }

  @Override
  public void run() {
    notificationAction.run();
    inboxAction.run();
  }

  @Override
  public void finish() {
    int id = data.getCampaignId();
    // The campaign ID is the key of the inbox entry marked as read.
    inboxCenter.markRead(id);
    super.finish();
  }

  @Override
  public void dismiss() {
    inboxAction.run();
  }
}
