package com.landevan.locpush;

import android.support.annotation.NonNull;

/**
 * Runs the notification handler and the inbox handler together; a dismissal runs only the inbox
 * part.
 */
class CompositeHandler extends BaseAction implements Dismissible {

  private BaseAction.MessageData data;

  private NotificationAction viewHandler;

  private InboxAction pushHandler;

  private InboxCenter inboxCenter;

  CompositeHandler(@NonNull Action action,
                   @NonNull BaseAction.MessageData data,
                   @NonNull NotificationAction viewHandler,
                   @NonNull InboxAction pushHandler,
                   @NonNull InboxCenter inboxCenter) {
    super(action);
    this.data = data;
    this.viewHandler = viewHandler;
    this.pushHandler = pushHandler;
    this.inboxCenter = inboxCenter;
  }

  @Override
  public void run() {
    // The notification is started before the inbox handler runs.
    viewHandler.run();
    pushHandler.run();
  }

  @Override
  public void finish() {
    // Marks the message as read before the base finish logic runs.
    int id = data.getCampaignId();
    inboxCenter.markRead(id);
    super.finish();
  }

  @Override
  public void dismiss() {
    pushHandler.run();
  }
}
