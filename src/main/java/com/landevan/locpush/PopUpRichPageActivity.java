/*
 * Rich page variant that only supplies its own layout. newIntent packs the campaign id, message
 * type and URL into the extras that RichPageActivity reads in onCreate.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.landevan.locpush.BaseAction.MessageData;

public class PopUpRichPageActivity extends RichPageActivity {

	@NonNull
	public static Intent newIntent(@NonNull Context context, @NonNull MessageData message, @NonNull String url) {
		int campaignId = message.getCampaignId();
		int messageType = message.getMessageType();

		Intent intent = new Intent(context, PopUpRichPageActivity.class);
		intent.putExtra(EXTRA_CAMPAIGN_ID, campaignId);
		intent.putExtra(EXTRA_MESSAGE_TYPE, messageType);
		intent.putExtra(EXTRA_URL, url);
		return intent;
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_pop_up_rich_page;
	}
}
