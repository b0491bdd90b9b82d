package com.lorlerex.cyta_football.util.io;

import android.content.Context;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One OkHttpClient for the whole app. cancelAllRequest cancels every call made through it, from
 * any screen.
 */
public class RequestManager {

    /**
     * Created lazily. getInstance is synchronized, so two threads cannot build two clients.
     */
    private static RequestManager instance;

    private final OkHttpClient client;

    private RequestManager() {
        client = new OkHttpClient();
    }

    /**
     * The context is not read, so callers whose context may still be null get the same instance.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public Call newCall(Request request) {
        return client.newCall(request);
    }

    public void cancelAllRequest() {
        // Also cancels calls from other screens and background tasks. Their enqueued callbacks get
        // onFailure, and a blocking execute throws IOException.
        client.dispatcher().cancelAll();
    }
}
