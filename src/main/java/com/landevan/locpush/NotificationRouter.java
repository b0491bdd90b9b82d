/*
 * Routes an incoming message by its source value. Source 1 records a receive event and then
 * handles the message as a notification through Locpush. Source 2 reports the device online to the
 * API, and any other source does nothing.
 */
package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.NonNull;

import com.landevan.locpush.BaseAction.MessageData;
import com.landevan.locpush.model.Event;

class NotificationRouter {
	private Context context;
	private ApiClient apiClient;

	NotificationRouter(@NonNull Context context, @NonNull ApiClient apiClient) {
		this.context = context;
		this.apiClient = apiClient;
	}

	private void setDeviceOnline() {
		// Neither the success nor the failure callback changes any state here.
		apiClient.setDeviceOnline(new VoidCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure() {
			}
		});
	}

	private void receiveMessage(@NonNull MessageData message) {
		int campaignId = message.getCampaignId();
		int messageType = message.getMessageType();

		Locpush locpush = Locpush.with(context);
		// The receive event is recorded with duration 0 before the message is handled.
		locpush.recordEvent(Event.TYPE_MESSAGE_RECEIVE, campaignId, messageType, 0);
		locpush.handleNotification(message);
	}

	void handleAction(@NonNull MessageData message) {
		int source = message.getSource();
		switch (source) {
			case 1:
				receiveMessage(message);
				break;
			case 2:
				setDeviceOnline();
				break;
		}
	}
}
