/*
 * Maps a message's action type number to the Action that carries it out. Every action gets the
 * shared Context, and the two rich-page actions also get the base URL given at construction.
 */
package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.NonNull;

class ActionFactory {

  private Context context;

  private String baseUrl;

  ActionFactory(@NonNull Context context,
                @NonNull String baseUrl) {
    this.context = context;
    this.baseUrl = baseUrl;
  }

  @NonNull
  Action createAction(@NonNull BaseAction.MessageData data) {

    // Type 1 and any unlisted number both yield a NoOpAction, so an unknown type is ignored rather
    // than throwing.
    switch (data.getActionType()) {
      case 6:
        return new BasicNotificationAction(context, data);
      case 2:
        return new FullRichPageAction(context, data, baseUrl);
      case 3:
        return new PopUpRichPageAction(context, data, baseUrl);
      case 1:
        return new NoOpAction();
      case 5:
        return new OpenUrlAction(context, data);
      default:
        return new NoOpAction();
    }
  }


}
