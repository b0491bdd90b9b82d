/*
 * IntentService started with a serialized MessageData. For each intent it records a message-read
 * event, then stores the campaign and source through processMessage. Finally it builds and
 * processes the message's action through displayNotification, and intents without the message
 * extra are ignored.
 */
package com.landevan.locpush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.landevan.locpush.BaseAction.MessageData;
import com.landevan.locpush.model.Event;

public class ReadMessageService extends IntentService {
	public ReadMessageService() {
		super(ReadMessageService.class.getSimpleName());
	}

	public static @NonNull Intent newIntent(@NonNull Context context, @NonNull MessageData message) {
		Intent intent = new Intent(context, ReadMessageService.class);
		intent.putExtra("com.landevan.locpush.MESSAGE_SPECIFICATIONS", message);
		return intent;
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		if (intent == null) {
			return;
		}
		// The key must match the one newIntent writes, and MessageData travels as a Serializable
		// extra.
		MessageData message = (MessageData) intent.getSerializableExtra("com.landevan.locpush.MESSAGE_SPECIFICATIONS");
		if (message == null) {
			return;
		}
		int eventType = Event.TYPE_MESSAGE_READ;
		int campaignId = message.getCampaignId();
		int messageType = message.getMessageType();

		Locpush locpush = Locpush.with(this);
		locpush.recordEvent(eventType, campaignId, messageType, 0);
		locpush.processMessage(message);
		locpush.displayNotification(message);
	}
}
