/*
 * Shows a message's rich page as a pop-up. The URL is formatted once in the constructor, and each
 * run passes it with the message data to PopUpRichPageActivity.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

class PopUpRichPageAction implements Action {

    private Context context;
    private BaseAction.MessageData messageData;
    private String url;

    PopUpRichPageAction(@NonNull Context context, @NonNull BaseAction.MessageData messageData, @NonNull String baseUrl) {
        this.context = context;
        this.messageData = messageData;
        // The resource format receives the base URL first and the message's rich page id second.
        this.url = context.getString(R.string.rich_page_url, baseUrl, messageData.getRichPageId());
    }

    @Override
    public void run() {
        Intent intent = PopUpRichPageActivity.newIntent(context, messageData, url);
        // NEW_TASK is required because the context held here need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
