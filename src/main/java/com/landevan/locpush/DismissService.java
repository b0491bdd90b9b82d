/*
 * Intent service that records a message-dismiss event for a campaign. newIntent packs only the
 * campaign ID, and onHandleIntent, running on the IntentService worker thread, reads it back and
 * reports the dismissal through Locpush.
 */
package com.landevan.locpush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.landevan.locpush.BaseAction.MessageData;
import com.landevan.locpush.model.Event;

public class DismissService extends IntentService {

    public DismissService() {
        super("DismissService");
    }

    @NonNull
    public static Intent newIntent(@NonNull Context context,
            @NonNull MessageData messageData) {
        int campaignId = messageData.getCampaignId();

        // The extra key is shared with RichPageActivity, so both sides read the campaign ID under
        // one name.
        Intent intent = new Intent(context, DismissService.class);
        intent.putExtra(RichPageActivity.EXTRA_CAMPAIGN_ID, campaignId);
        return intent;
    }

    @Override protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra yields -1, and that value is still recorded. The two trailing arguments
        // are always passed as zero.
        int campaignId = intent.getIntExtra(RichPageActivity.EXTRA_CAMPAIGN_ID, -1);
        Locpush.with(this).recordEvent(Event.TYPE_MESSAGE_DISMISS, campaignId, 0, 0L);
    }
}
