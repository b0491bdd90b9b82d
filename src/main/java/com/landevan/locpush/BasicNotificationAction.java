package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Has exactly the same behaviour as AbstractNotificationAction.
 */
class BasicNotificationAction extends AbstractNotificationAction {


  BasicNotificationAction(@NonNull Context context,
                          @NonNull BaseAction.MessageData data) {
    super(context, data);
  }

}
