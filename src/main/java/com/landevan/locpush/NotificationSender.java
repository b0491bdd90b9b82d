/*
 * Stores the campaign id and mapped message source of a message in PreferenceStore. When the app
 * is in the foreground, it brackets that store with EventTracker background and foreground calls.
 * mapType is also used by Locpush.recordEvent.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

import com.landevan.locpush.BaseAction.MessageData;

class NotificationSender {
	private PreferenceStore store;
	private ForegroundTracker foregroundTracker;
	private EventTracker eventTracker;

	NotificationSender(PreferenceStore store, ForegroundTracker foregroundTracker,
								 EventTracker eventTracker) {
		this.store = store;
		this.foregroundTracker = foregroundTracker;
		this.eventTracker = eventTracker;
	}

	private void restartSession(int campaignId, int messageSource) {
		// onBackground runs before the store changes and onForeground runs after, so anything
		// these calls read from the store sees the old values first and the new ones second.
		eventTracker.onBackground();
		store.setCampaignId(campaignId);
		store.setMessageSource(messageSource);
		eventTracker.onForeground();
	}

	void handleMessage(@NonNull MessageData message) {
		int campaignId = message.getCampaignId();
		int messageSource = mapType(message.getMessageType());
		if (foregroundTracker.isInForeground()) {
			restartSession(campaignId, messageSource);
		} else {
			store.setCampaignId(campaignId);
			store.setMessageSource(messageSource);
		}
	}

	// Maps a message type to the message source stored with events.
	int mapType(int messageType) {
		// Types 0 and 2 both give source 1, type 1 gives 2, and any other value falls through to
		// 0.
		switch (messageType) {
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
