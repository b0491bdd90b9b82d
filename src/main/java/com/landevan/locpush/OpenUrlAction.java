/*
 * Opens the message's action data as a URL in whichever app handles a view intent for it.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

class OpenUrlAction implements Action {
  private Context context;
  private BaseAction.MessageData payload;

  OpenUrlAction(@NonNull Context context, @NonNull BaseAction.MessageData payload) {
    this.context = context;
    this.payload = payload;
  }

  private void openUrl(@NonNull String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // NEW_TASK is required because the stored context may not be an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // With no matching app the method returns quietly, so startActivity cannot throw
    // ActivityNotFoundException.
    if (intent.resolveActivity(context.getPackageManager()) == null) {
      return;
    }

    context.startActivity(intent);
  }

  @Override public void run() {
    openUrl(payload.getActionData());
  }
}
