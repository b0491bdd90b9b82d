package com.landevan.locpush;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the value it is given on every request as the "Authorization" header.
 */
class AuthInterceptor implements Interceptor {
  private String authorization;

  AuthInterceptor(String authorization) {
    this.authorization = authorization;
  }

  /**
   * header() replaces any Authorization value already on the request rather than adding a second
   * one.
   */
  @Override public Response intercept(@NonNull Chain chain) throws IOException {
    Request request = chain.request().newBuilder()
        .header("Authorization", authorization)
        .build();
    return chain.proceed(request);
  }
}
