/*
 * Rich-page activity variant that shows the full-page layout. newIntent builds its launch intent
 * from a message's campaign ID and message type plus the page URL, stored under the extra keys
 * inherited from RichPageActivity.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.landevan.locpush.BaseAction.MessageData;

/**
 * Rich page shown with the full-page layout.
 */
public class FullRichPageActivity extends RichPageActivity {

    /**
     * A new intent for RichPage url
     *
     * @return Intent
     */
    @NonNull
    public static Intent newIntent(@NonNull Context context,
            @NonNull MessageData messageData,
            @NonNull String url) {
        int campaignId = messageData.getCampaignId();
        int messageType = messageData.getMessageType();

        Intent intent = new Intent(context, FullRichPageActivity.class);
        intent.putExtra(EXTRA_CAMPAIGN_ID, campaignId);
        intent.putExtra(EXTRA_MESSAGE_TYPE, messageType);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /**
     * Overrides the base class hook so this activity uses the full-page layout resource.
     */
    @Override protected int createLayout() {
        return R.layout.activity_full_rich_page;
    }
}
