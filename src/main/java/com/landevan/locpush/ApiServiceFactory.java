/*
 * Builds the Retrofit service for LocpushApi. createApiService makes a dispatcher on the given
 * executor, an auth interceptor from the authorization string and a body-level logging
 * interceptor. It wires them into an OkHttpClient and hands that client to Retrofit with a Gson
 * converter. Nothing is cached, so each call builds a fresh client and service.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class ApiServiceFactory {

  private Executor executor;

  private String baseUrl;

  private String authorization;

  ApiServiceFactory(Executor executor, String baseUrl, String authorization) {
    this.executor = executor;
    this.baseUrl = baseUrl;
    this.authorization = authorization;
  }

  @NonNull
  private LocpushApi createService(@NonNull Retrofit retrofit) {
    return retrofit.create(LocpushApi.class);
  }

  @NonNull
  private OkHttpClient buildClient(@NonNull Dispatcher dispatcher,
                                   @NonNull AuthInterceptor interceptor,
                                   @NonNull HttpLoggingInterceptor loggingInterceptor) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Connect, read and write each get their own 15-second limit. The auth interceptor is added
    // before the logging one, so the logged request already carries what the auth interceptor
    // added.
    builder.dispatcher(dispatcher)
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(15L, TimeUnit.SECONDS)
        .writeTimeout(15L, TimeUnit.SECONDS)
        .addInterceptor(interceptor);

    if (Logger.isLoggingEnabled()) {
      // Full bodies are logged only while logging is enabled (BuildConfig.LOG_ENABLED), whatever
      // the build type, because this logs the whole request and response.
      builder.addInterceptor(loggingInterceptor);
    }

    return builder.build();
  }

  @NonNull
  private Retrofit buildRetrofit(@NonNull OkHttpClient client) {
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build();
  }

  @NonNull
  private AuthInterceptor createAuthInterceptor() {
    return new AuthInterceptor(authorization);
  }


  @NonNull
  private HttpLoggingInterceptor createLoggingInterceptor() {

    return new HttpLoggingInterceptor()
        .setLevel(HttpLoggingInterceptor.Level.BODY);
  }

  @NonNull
  private Dispatcher createDispatcher() {
    // The cast needs the executor passed in to be an ExecutorService, or it throws
    // ClassCastException here. With setMaxRequests(1), OkHttp runs at most one call at a time
    // through this client, and the rest wait in the dispatcher's queue.
    Dispatcher dispatcher = new Dispatcher((ExecutorService) executor);
    dispatcher.setMaxRequests(1);
    return dispatcher;
  }


  @NonNull
  LocpushApi createApiService() {
    Dispatcher dispatcher = createDispatcher();
    AuthInterceptor authInterceptor = createAuthInterceptor();
    HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
    OkHttpClient client = buildClient(dispatcher, authInterceptor, loggingInterceptor);
    Retrofit retrofit = buildRetrofit(client);
    return createService(retrofit);
  }

}
