/*
 * Opens a message's rich page full screen. The page URL is built once at construction, and when
 * run it is handed with the message data to FullRichPageActivity.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

class FullRichPageAction implements Action {

    private Context context;
    private BaseAction.MessageData messageData;
    private String url;

    FullRichPageAction(@NonNull Context context, @NonNull BaseAction.MessageData messageData, @NonNull String baseUrl) {
        this.context = context;
        this.messageData = messageData;
        // The rich_page_url string resource is a format that takes the base URL and then the
        // message's rich page id.
        this.url = context.getString(R.string.rich_page_url, baseUrl, messageData.getRichPageId());
    }

    @Override
    public void run() {
        Intent intent = FullRichPageActivity.newIntent(context, messageData, url);
        // FLAG_ACTIVITY_NEW_TASK lets the stored context start an activity even when it is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
