package com.landevan.locpush;

import android.support.annotation.NonNull;

class MessageHandlerFactory {

  private Notifier dataSource;

  private InboxCenter inboxCenter;

  private ActionFactory actionFactory;

  MessageHandlerFactory(@NonNull Notifier dataSource,
                        @NonNull InboxCenter inboxCenter,
                        @NonNull ActionFactory actionFactory) {
    this.dataSource = dataSource;
    this.inboxCenter = inboxCenter;
    this.actionFactory = actionFactory;
  }

  /**
   * The message type selects the handler: 0 gives a notification, 1 gives inbox only, 2 gives
   * both, and any other value gives EmptyAction.
   */
  @NonNull
  BaseAction createHandler(@NonNull BaseAction.MessageData data) {
    int type = data.getMessageType();
    Action action = actionFactory.createAction(data);
    switch (type) {
      case 0:
        return new NotificationAction(action, data, dataSource, inboxCenter);
      case 1:
        return new InboxAction(action, inboxCenter);
      case 2:
        // Both handlers share the same Action instance.
        NotificationAction viewHandler = new NotificationAction(action, data, dataSource, inboxCenter);
        InboxAction pushHandler = new InboxAction(action, inboxCenter);
        return new CompositeHandler(action, data, viewHandler, pushHandler, inboxCenter);
      default:
        return new EmptyAction();
    }
  }
}
