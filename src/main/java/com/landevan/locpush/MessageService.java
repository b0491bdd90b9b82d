/*
 * Receives Firebase data messages and logs their metadata at debug level. It then wraps the data
 * map in MessageData and passes it to Locpush.handleMessageAction, which routes on the message
 * source. handleNotification skips that routing and the receive event, and feeds a map straight to
 * Locpush.handleNotification.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.landevan.locpush.BaseAction.MessageData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessageService extends FirebaseMessagingService {
	@VisibleForTesting
	public void handleNotification(@NonNull Map<String, String> dataMap) {
		// The service itself is the Context; Locpush.with keeps only its application context.
		Locpush.with(this).handleNotification(new MessageData(dataMap));
	}

	@Override
	public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
		Map<String, String> data = remoteMessage.getData();

		Logger.debug(MessageService.class.getSimpleName(), "---Downstream message---");
		Logger.debug(MessageService.class.getSimpleName(), "From: " + remoteMessage.getFrom());
		Logger.debug(MessageService.class.getSimpleName(), "Message id: " + remoteMessage.getMessageId());
		Logger.debug(MessageService.class.getSimpleName(), "Message type: " + remoteMessage.getMessageType());
		Logger.debug(MessageService.class.getSimpleName(), "Time-to-live: " + remoteMessage.getTtl());
		Logger.debug(MessageService.class.getSimpleName(), "Data: " + data);

		MessageData message = new MessageData(remoteMessage.getData());
		Locpush.with(this).handleMessageAction(message);
	}
}
