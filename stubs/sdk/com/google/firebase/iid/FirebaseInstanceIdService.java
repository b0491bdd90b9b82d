package com.google.firebase.iid;

import android.app.IntentService;
import android.content.Intent;

/**
 * Stand-in for Firebase's FirebaseInstanceIdService (removed from the served versions). Google
 * Play services tells the app that its token changed with an intent whose action is
 * com.google.firebase.INSTANCE_ID_EVENT; this service turns it into onTokenRefresh on a worker
 * thread.
 */
public class FirebaseInstanceIdService extends IntentService {

    public FirebaseInstanceIdService() {
        super("FirebaseInstanceIdService");
    }

    public void onTokenRefresh() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.context = getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
    }
}
