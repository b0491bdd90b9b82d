package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Has exactly the same behaviour as OpenUrlAction.
 */
class BasicNotificationAction extends OpenUrlAction {


  BasicNotificationAction(@NonNull Context context,
                          @NonNull BaseAction.MessageData data) {
    super(context, data);
  }

}
