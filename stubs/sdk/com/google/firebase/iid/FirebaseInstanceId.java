package com.google.firebase.iid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId: this install's token, made the first time it is
 * asked for and kept in the app's preferences. Until the instance id service has run there is no
 * context to keep it in, and getToken gives null, as the real one does before registration.
 */
public class FirebaseInstanceId {
    @SuppressLint("StaticFieldLeak")
    static Context context;
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            // Made locally at random; Firebase's servers issue the real token.
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
