/*
 * Builds the handler for a message from its message type. Every handler shares the one Action that
 * ActionFactory makes from the same data.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

class MessageHandlerFactory {

  private Notifier notifier;

  private InboxCenter inboxCenter;

  private ActionFactory actionFactory;

  MessageHandlerFactory(@NonNull Notifier notifier,
                        @NonNull InboxCenter inboxCenter,
                        @NonNull ActionFactory actionFactory) {
    this.notifier = notifier;
    this.inboxCenter = inboxCenter;
    this.actionFactory = actionFactory;
  }

  @NonNull
  BaseAction createHandler(@NonNull BaseAction.MessageData data) {
    int type = data.getMessageType();
    Action action = actionFactory.createAction(data);
    // Type 0 gives a notification, 1 an inbox entry, 2 both through CompositeHandler, and any
    // other number an EmptyAction. The action is built even for unknown types.
    switch (type) {
      case 0:
        return new NotificationAction(action, data, notifier, inboxCenter);
      case 1:
        return new InboxAction(action, inboxCenter);
      case 2:
        NotificationAction notificationAction = new NotificationAction(action, data, notifier, inboxCenter);
        InboxAction inboxAction = new InboxAction(action, inboxCenter);
        return new CompositeHandler(action, data, notificationAction, inboxAction, inboxCenter);
      default:
        return new EmptyAction();
    }
  }
}
