package com.google.firebase.messaging;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (no served version fits the
 * support library). Google Play services delivers a data message as an intent with action
 * com.google.firebase.MESSAGING_EVENT whose extras are the message's fields; this service turns
 * each such intent into onMessageReceived on a worker thread, as the real one does.
 */
public class FirebaseMessagingService extends IntentService {

    public FirebaseMessagingService() {
        super("FirebaseMessagingService");
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !"com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
    }
}
