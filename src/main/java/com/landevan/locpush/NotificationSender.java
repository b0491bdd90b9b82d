package com.landevan.locpush;

import android.support.annotation.NonNull;

import com.landevan.locpush.BaseAction.MessageData;

class NotificationSender {
	private PreferenceStore store;
	private ForegroundTracker manager;
	private EventTracker eventManager;

	NotificationSender(PreferenceStore store, ForegroundTracker manager,
								 EventTracker eventManager) {
		this.store = store;
		this.manager = manager;
		this.eventManager = eventManager;
	}

	private void sendState(int campaignId, int campaignType) {
		eventManager.onBackground();
		store.setCampaignId(campaignId);
		store.setMessageSource(campaignType);
		eventManager.onForeground();
	}

	void handleMessage(@NonNull MessageData message) {
		int campaignId = message.getCampaignId();
		int campaignType = mapType(message.getMessageType());
		if (manager.isInForeground()) {
			sendState(campaignId, campaignType);
		} else {
			store.setCampaignId(campaignId);
			store.setMessageSource(campaignType);
		}
	}

	// Maps a message type to the message source stored with events.
	int mapType(int campaignType) {
		switch (campaignType) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 1;
		}
		return 0;
	}
}
