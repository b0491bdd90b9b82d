package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.NonNull;

import com.landevan.locpush.BaseAction.MessageData;

class NotificationRouter {
	private Context context;
	private ApiClient manager;

	NotificationRouter(@NonNull Context context, @NonNull ApiClient manager) {
		this.context = context;
		this.manager = manager;
	}

	private void registerEmptyListener() {
		manager.setDeviceOnline(new VoidCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure() {
			}
		});
	}

	private void openMessage(@NonNull MessageData message) {
		int eventType = 8;
		int campaignId = message.getCampaignId();
		int campaignType = message.getMessageType();

		Locpush locpush = Locpush.with(context);
		locpush.recordEvent(eventType, campaignId, campaignType, 0);
		locpush.handleNotification(message);
	}

	void handleAction(@NonNull MessageData message) {
		int action = message.getSource();
		switch (action) {
			case 1:
				openMessage(message);
				break;
			case 2:
				registerEmptyListener();
				break;
		}
	}
}
