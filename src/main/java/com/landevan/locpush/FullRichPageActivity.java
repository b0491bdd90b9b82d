package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.landevan.locpush.BaseAction.MessageData;

/**
 * Rich page shown with the full-page layout; its extras keys must match what RichPageActivity
 * reads.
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

        // Extras carry campaign id, message type and url under the com.landevan.locpush keys, so the
        // keys here and in the reader must stay in step.
        Intent intent = new Intent(context, FullRichPageActivity.class);
        intent.putExtra("com.landevan.locpush.CAMPAIGN_ID", campaignId);
        intent.putExtra("com.landevan.locpush.MESSAGE_TYPE", messageType);
        intent.putExtra("com.landevan.locpush.URL", url);
        return intent;
    }

    @Override protected int createLayout() {
        return R.layout.activity_full_rich_page;
    }
}
